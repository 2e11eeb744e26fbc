/*
 * A business zone with id, name and city id read from "BusiZoneID", "BusiZoneName" and "CityID".
 */
package com.talbenix.croptravel.model;

import com.alibaba.fastjson.annotation.JSONField;

public class Zone {

    /**
     * 商区
     */
    @JSONField(name = "BusiZoneID")
    public String zoneId;

    @JSONField(name = "BusiZoneName")
    public String zoneName;


    @JSONField(name = "CityID")
    public String cityId;

    /**
     * Local selection flag, left out of JSON output and false until code sets it.
     */
    @JSONField(serialize = false)
    public boolean selected = false;
}
