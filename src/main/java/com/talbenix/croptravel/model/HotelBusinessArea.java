package com.talbenix.croptravel.model;

import com.a.a.a.b_2;

/**
 *
 * @ClassName: HotelBusinessArea
 * @Description: 商圈对象
 *
 */
public class HotelBusinessArea {
    /**
     * 城市ID
     */
    @b_2(b = "CityID")
    public String cityId;
    /**
     * 商圈ID
     */
    @b_2(b = "ZoneID")
    public String zoneId;
    /**
     * 商圈名称
     */
    @b_2(b = "ZoneName")
    public String zoneName;
    /**
     * 是否选中
     */
    @b_2(d = false)
    public boolean selected = false;
}
