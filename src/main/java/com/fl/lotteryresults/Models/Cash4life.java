/*
 * Holds one Cash 4 Life draw as seven strings, each with a plain getter and setter; the field
 * names match the keys tirage_du and n1 to n6 of one API draw object.
 */
package com.fl.lotteryresults.Models;

/**
 * One draw as read from the API: the date tirage_du and the numbers n1 to n6, kept as text.
 */
public class Cash4life {

    /**
     * Numbers stay text, so a value such as "05" keeps its leading zero, and nothing here parses
     * or range-checks it.
     */
    private String n1;
    private String n2;
    private String n3;
    private String n4;
    private String n5;
    /**
     * Fantasy_5 and Pick_5 end at n5, and Pick_4 at n4.
     */
    private String n6;
    private String tirage_du;

    public String getN1() {
        return n1;
    }

    public void setN1(String n1) {
        this.n1 = n1;
    }

    public String getN2() {
        return n2;
    }

    public void setN2(String n2) {
        this.n2 = n2;
    }

    public String getN3() {
        return n3;
    }

    public void setN3(String n3) {
        this.n3 = n3;
    }

    public String getN4() {
        return n4;
    }

    public void setN4(String n4) {
        this.n4 = n4;
    }

    public String getN5() {
        return n5;
    }

    public void setN5(String n5) {
        this.n5 = n5;
    }

    public String getN6() {
        return n6;
    }

    public void setN6(String n6) {
        this.n6 = n6;
    }

    public String getTirage_du() {
        return tirage_du;
    }

    public void setTirage_du(String tirage_du) {
        this.tirage_du = tirage_du;
    }
}
