/*
 * Holds a single CityCount value, typed as a String rather than an int.
 */
package com.talbenix.croptravel.model.param;

import com.alibaba.fastjson.annotation.JSONField;

public class HotCityParam {

    @JSONField(name = "CityCount")
    public String cityCount;
}
