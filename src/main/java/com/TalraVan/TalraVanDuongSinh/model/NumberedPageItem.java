/*
 * Serializable pair of a page number and text, set once in the constructor and exposed only
 * through getters, the same in shape as NumberedPage.
 */
package com.TalraVan.TalraVanDuongSinh.model;

import java.io.Serializable;

public class NumberedPageItem implements Serializable {
    private int number;
    private String text;

    public NumberedPageItem(int number, String text) {
        this.number = number;
        this.text = text;
    }

    public int getNumber() {
        return number;
    }

    public String getText() {
        return text;
    }
}
