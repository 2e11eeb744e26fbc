package com.talbenix.croptravel.model;

import com.a.a.a.b_2;

import java.io.Serializable;

/**
 * searchKey and time are the only fields marked d = false. Every other field names a key.
 */
public class HotelCity implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 代码
     *
     */
    @b_2(b = "ProvinceID")
    public String provinceID;
    /**
     * 代码
     *
     */
    @b_2(b = "CityID")
    public String cityID;
    /**
     * 代码
     *
     */
    @b_2(b = "Shorthand")
    public String shorthand;
    /**
     * 名称
     *
     */
    @b_2(b = "CityName")
    public String cname;
    /**
     * 拼音
     */
    @b_2(b = "PingYing")
    public String qyp;
    /**
     * 简拼音
     */
    @b_2(b = "FirstLetter")
    public String jpy;
    /**
     * 查询条件
     */
    @b_2(d = false)
    public String searchKey;

    /**
     * Marked the same way as searchKey above.
     */
    @b_2(d = false)
    public String time;
}
