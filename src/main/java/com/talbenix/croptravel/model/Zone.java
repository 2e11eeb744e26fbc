package com.talbenix.croptravel.model;

import com.a.a.a.b_2;

public class Zone {

    /**
     * 商区
     */
    @b_2(b = "BusiZoneID")
    public String zoneId;

    @b_2(b = "BusiZoneName")
    public String zoneName;


    @b_2(b = "CityID")
    public String cityId;

    /**
     * selected starts false. Zone is not Serializable, unlike most model classes here.
     */
    @b_2(d = false)
    public boolean selected = false;
}
