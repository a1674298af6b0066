/*
 * Serializable page record with a number and text fixed at construction; LessonListAdapter shows
 * the text and sends the number as numberpage.
 */
package com.TalraVan.TalraVanDuongSinh.model;

import java.io.Serializable;

public class NumberedPage implements Serializable{
    private int number;
    private String text;

    public NumberedPage(int number, String text) {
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
