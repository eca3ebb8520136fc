/*
 * Populated field by field through setters, with getters only for the two text fields.
 */
package com.elnenia.pojo;

/**
 * One row of the poet table: infoOne holds its content column and infoTwo its desc_lpcolumn.
 */
public class AuthorInfo {
    public int poet_id;
    public String infoOne;
    public String infoTwo;
    public int fav;

    public void setPoet_id(int poet_id) {
        this.poet_id = poet_id;
    }

    public String getInfoOne() {
        return infoOne;
    }

    public void setInfoOne(String infoOne) {
        this.infoOne = infoOne;
    }

    public String getInfoTwo() {
        return infoTwo;
    }

    public void setInfoTwo(String infoTwo) {
        this.infoTwo = infoTwo;
    }

    public void setFav(int fav) {
        this.fav = fav;
    }
}
