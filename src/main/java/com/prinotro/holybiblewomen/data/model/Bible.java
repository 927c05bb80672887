/*
 * Serializable record of one verse row: book, chapter, verse number, subtitle, verse text and two
 * int flags, fav and selecionar. Three formatters build display strings from these fields.
 */
package com.prinotro.holybiblewomen.data.model;

import java.io.Serializable;

public class Bible implements Serializable {

    private int id;
    private String book;
    private int chapter;
    private int numverse;
    private String subtitle;
    private String verse;
    private int fav;
    /**
     * LetterAdapter toggles this between 0 and 1 on each tap and shows a verse with 1 in the
     * selection colours.
     */
    private int selecionar;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBook() {
        return book;
    }

    public void setBook(String book) {
        this.book = book;
    }

    public int getChapter() {
        return chapter;
    }

    public void setChapter(int chapter) {
        this.chapter = chapter;
    }

    public int getNumverse() {
        return numverse;
    }

    public void setNumverse(int numverse) {
        this.numverse = numverse;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getVerse() {
        return verse;
    }

    public void setVerse(String verse) {
        this.verse = verse;
    }

    public int getFav() {
        return fav;
    }

    public void setFav(int fav) {
        this.fav = fav;
    }

    /**
     * Id and text separated by one space, e.g. id 5 and verse "Let there be light" give "5 Let
     * there be light".
     */
    public String toVerse() {
        return  id +" "+ verse;
    }

    public int getSelecionar() {
        return selecionar;
    }

    public void setSelecionar(int selecionar) {
        this.selecionar = selecionar;
    }

    /**
     * Two lines: id TAB text, then book TAB chapter:verse, e.g. id 5, "Text", "Genesis", 1, 3 give
     * "5\tText\nGenesis\t1:3".
     */
    public String toSearch() {
        return  id +"\t"+ verse + "\n" + book +"\t"+chapter+":"+numverse;
    }
    
    /**
     * Same reference as the second line of toSearch, without id or text.
     */
    public String toPassage() {
        return book +"\t"+chapter+":"+numverse;
    }
}
