/*
 * Mailing option with its price, a type as text and as an int code, and a selection flag.
 */
package com.talbenix.croptravel.model;

import java.io.Serializable;

public class Mail implements Serializable {

    private static final long serialVersionUID = 1L;

    public int price;
    public String mailType;
    public int mailIntegerType;
    public boolean isSelected;
}
