/*
 * Fixed details of one hotel room type: ID, name, floor, whether an extra bed can be added, bed
 * size, area and a header picture URL. Every value stays a string as sent in JSON, so the add-bed
 * flag, size and area must be parsed before any comparison.
 */
package com.talbenix.croptravel.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 酒店订单房间业务对象
 * @ClassName: HotelRoomBaseInfo
 * @Description: 业务对象
 *
 */
public class HotelRoomBaseInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 房间id
     */
    @JSONField(name = "RoomID")
    public String roomId;
    /**
     * 房间名称
     */
    @JSONField(name = "RoomName")
    public String roomName;
    /**
     * 楼层
     */
    @JSONField(name = "Floor")
    public String floor;
    /**
     * 能否加床
     */
    @JSONField(name = "AllowAddBed")
    public String allowAddBed;
    /**
     * 床大小
     */
    @JSONField(name = "BedSize")
    public String bedSize;
    /**
     * 面积
     */
    @JSONField(name = "BedArea")
    public String bedArea;
    /**
     * 头图片
     */
    @JSONField(name = "HotelHeadPicUrl")
    public String hotelHeadPicUrl;
}
