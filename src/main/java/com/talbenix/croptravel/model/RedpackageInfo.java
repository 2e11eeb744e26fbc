/*
 * Wraps one string read from and written as the JSON key "Key"; it starts as the empty string, so
 * it is non-null even when the key is absent.
 */
package com.talbenix.croptravel.model;

import com.alibaba.fastjson.annotation.JSONField;

public class RedpackageInfo {
    
    @JSONField(name = "Key")
    public String value = "";
}
