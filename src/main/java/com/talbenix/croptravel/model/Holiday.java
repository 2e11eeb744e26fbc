/*
 * Serializable holiday record holding a title, a duration as an int and a date string.
 */
package com.talbenix.croptravel.model;

import java.io.Serializable;

public class Holiday implements Serializable{
    private static final long serialVersionUID = 1L;
    public String title;
    public int duration;
    public String date;
}
