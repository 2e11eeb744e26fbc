package com.talbenix.croptravel.model.response;

import com.a.a.a.b_2;

import java.util.List;

public class OnlineConfigResult {
    /**
     * Kept as a string and not parsed here.
     */
    @b_2(b = "NewConfigDataTime")
    public String newConfigDataTime;
    @b_2(b="Configs")
    public List<OnlineConfigModel> listConfigs;
}
