/*
 * Plain holder for a list row of three strings: book is the shown title, cap the subtitle and adv
 * an extra field. ListBaseAdapter reads them differently depending on its mode.
 */
package com.prinotro.holybiblewomen.data.model;

public class Book {

    private String book;
    private String cap;
    private String adv;

    /**
     * adCap is split on '-': the first segment becomes adv and the second becomes cap, so "Gen-50"
     * gives adv "Gen" and cap "50". Without a '-' the [1] read throws
     * ArrayIndexOutOfBoundsException.
     */
    public Book(String book, String adCap) {
        this.book = book;
        this.cap = adCap.split("-")[1];
        this.adv = adCap.split("-")[0];
    }

    public Book() {

    }

    public Book(String book, String adv, String capital) {
        this.book = book;
        this.cap = capital;
        this.adv = adv;
    }

    public String getCap() {
        return cap;
    }

    public void setCap(String cap) {
        this.cap = cap;
    }

    public String getBook() {
        return book;
    }

    public void setBook(String book) {
        this.book = book;
    }

    public String getAdv() {
        return adv;
    }

    public void setAdv(String adv) {
        this.adv = adv;
    }
}
