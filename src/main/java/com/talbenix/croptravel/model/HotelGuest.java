/*
 * One guest staying in a hotel room, mapped to JSON as Type, an int guest category, and Name.
 */
package com.talbenix.croptravel.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 *
 * @ClassName: HotelGuest
 * @Description: 入住人信息
 *
 */
public class HotelGuest implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 入住人类型
     */
    @JSONField(name = "Type")
    public int GuestType;
    /**
     * 姓名
     */
    @JSONField(name = "Name")
    public String name;
}
