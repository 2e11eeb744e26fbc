/*
 * Remote configuration response: a time string for the config data and the list of key and value
 * entries.
 */
package com.talbenix.croptravel.model.response;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class OnlineConfigResult {
    @JSONField(name = "NewConfigDataTime")
    public String newConfigDataTime;
    @JSONField(name = "Configs")
    public List<OnlineConfigModel> listConfigs;
}
