/*
 * Wraps the hotel detail response: the base info, bound from the MoldeBaseConvert key, and the
 * image list, bound from the ImgListConvert key.
 */
package com.talbenix.croptravel.model.response;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 酒店基本信息
 */
public class HotelDetailInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Both fields stay null unless assigned.
     */
    @JSONField(name = "MoldeBaseConvert")
    public HotelDetailBaseInfo hotelBaseInfo;
    @JSONField(name = "ImgListConvert")
    public ArrayList<HotelDetailImageInfo> hotelImageList;

}
