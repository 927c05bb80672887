/*
 * Verse range inside one chapter. It reuses Bible's book and chapter and adds the first and last
 * verse numbers.
 */
package com.prinotro.holybiblewomen.data.model;

import java.io.Serializable;

public class Reading extends Bible implements Serializable {

    private int begVes;
    private int endVes;

    public int getBegVes() {
        return begVes;
    }

    public void setBegVes(int begVes) {
        this.begVes = begVes;
    }

    public int getEndVes() {
        return endVes;
    }

    public void setEndVes(int endVes) {
        this.endVes = endVes;
    }

    /**
     * Book 3 with begVes 16 and endVes 18 gives "John 3 - 16 : 18". Equal bounds drop the " :
     * endVes" suffix, giving "John 3 - 16".
     */
    @Override
    public String toString() {
        String str=getBook() + " " + getChapter() + " - " + begVes;
        return begVes==endVes?str: str+ " : "+ endVes;
    }

    /**
     * Always the start-only form, whatever endVes holds.
     */
    public String toSearchString() {
        return getBook() + " " + getChapter() + " - " + begVes;
    }
}
