package com.talbenix.croptravel.model.response;

import com.a.a.a.b_2;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 酒店基本信息
 */
public class HotelDetailInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Both fields stay null unless assigned. The image elements are Parcelable, not Serializable.
     */
    @b_2(b="MoldeBaseConvert")
    public HotelDetailBaseInfo hotelBaseInfo;
    @b_2(b="ImgListConvert")
    public ArrayList<HotelDetailImageInfo> hotelImageList;

}
