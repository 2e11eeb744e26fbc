/*
 * One remote configuration entry, a string key paired with a string value.
 */
package com.talbenix.croptravel.model.response;

import com.alibaba.fastjson.annotation.JSONField;

public class OnlineConfigModel {
    @JSONField(name = "Key")
    public String key;
    @JSONField(name = "Value")
    public String value;
}
