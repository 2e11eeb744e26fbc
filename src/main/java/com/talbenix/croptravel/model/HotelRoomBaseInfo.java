package com.talbenix.croptravel.model;

import com.a.a.a.b_2;

import java.io.Serializable;

/**
 * 酒店订单房间业务对象
 * @ClassName: HotelRoomBaseInfo
 * @Description: 业务对象
 *
 */
public class HotelRoomBaseInfo implements Serializable {
    /**
     * Fixed at 1. All fields are Strings, including floor and bedArea, so parse them before using
     * them as numbers.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 房间id
     */
    @b_2(b = "RoomID")
    public String roomId;
    /**
     * 房间名称
     */
    @b_2(b = "RoomName")
    public String roomName;
    /**
     * 楼层
     */
    @b_2(b = "Floor")
    public String floor;
    /**
     * 能否加床
     */
    @b_2(b = "AllowAddBed")
    public String allowAddBed;
    /**
     * 床大小
     */
    @b_2(b = "BedSize")
    public String bedSize;
    /**
     * 面积
     */
    @b_2(b = "BedArea")
    public String bedArea;
    /**
     * 头图片
     */
    @b_2(b = "HotelHeadPicUrl")
    public String hotelHeadPicUrl;
}
