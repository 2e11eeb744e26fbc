package com.talbenix.croptravel.model;

import com.a.a.a.b_2;

public class RedpackageInfo {
    
    /**
     * value starts as an empty string, so an unset instance reads "" rather than null.
     */
    @b_2(b = "Key")
    public String value = "";
}
