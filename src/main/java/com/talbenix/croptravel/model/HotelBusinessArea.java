package com.talbenix.croptravel.model;

import com.alibaba.fastjson.annotation.JSONField;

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
    @JSONField(name = "CityID")
    public String cityId;
    /**
     * 商圈ID
     */
    @JSONField(name = "ZoneID")
    public String zoneId;
    /**
     * 商圈名称
     */
    @JSONField(name = "ZoneName")
    public String zoneName;
    /**
     * 是否选中
     */
    @JSONField(serialize = false)
    public boolean selected = false;
}
