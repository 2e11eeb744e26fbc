/*
 * Hotel city entry that fastjson maps from keys such as ProvinceID, CityID, CityName, PingYing and
 * FirstLetter. It keeps full and initial pinyin for lookup. The fields searchKey and time are
 * marked serialize=false, so fastjson leaves them out of the JSON it writes and they hold only
 * local state.
 */
package com.talbenix.croptravel.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class HotelCity implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 代码
     *
     */
    @JSONField(name = "ProvinceID")
    public String provinceID;
    /**
     * 代码
     *
     */
    @JSONField(name = "CityID")
    public String cityID;
    /**
     * 代码
     *
     */
    @JSONField(name = "Shorthand")
    public String shorthand;
    /**
     * 名称
     *
     */
    @JSONField(name = "CityName")
    public String cname;
    /**
     * 拼音
     */
    @JSONField(name = "PingYing")
    public String qyp;
    /**
     * 简拼音
     */
    @JSONField(name = "FirstLetter")
    public String jpy;
    /**
     * 查询条件
     */
    @JSONField(serialize = false)
    public String searchKey;

    /**
     * Like searchKey, this field is excluded from serialized JSON. Nothing in this class assigns
     * it.
     */
    @JSONField(serialize = false)
    public String time;
}
