/*
 * Insurance option with a name and an int price, bound by field name.
 */
package com.talbenix.croptravel.model.response;

public class InsuranceInfo {
    public String InsurName;
    public int InsurPrice;
}
