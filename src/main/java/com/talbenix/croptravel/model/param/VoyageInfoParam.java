/*
 * One flight leg of a booking, with each field sent under its @JSONField key. It holds cities,
 * flight number, takeoff and arrival times, plane type and size, an int sequence, discount, seat
 * details, and the OrgJetquay and DstJetquay strings.
 */
package com.talbenix.croptravel.model.param;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class VoyageInfoParam implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 起飞城市
     */
    @JSONField(name = "OrgCity")
    public String orgCity;
    /**
     * 目的城市
     */
    @JSONField(name = "DstCity")
    public String dstCity;
    /**
     * 航班号
     */
    @JSONField(name = "FlightNo")
    public String flightNo;
    /**
     * 起飞时间
     */
    @JSONField(name = "TakeOffTime")
    public String takeOffTime;
    @JSONField(name = "ArrTime")
    public String arrTime;
    /**
     * 飞机型
     */
    @JSONField(name = "PlaneType")
    public String planeType;
    /**
     * sequence is 0 unless a caller sets it.
     */
    @JSONField(name = "Sequence")
    public int sequence;

    /**
     * discount is a double here, while OrderBaseInfoParam reads its Discount key as a String.
     */
    @JSONField(name = "Discount")
    public double discount;


    @JSONField(name = "SeatMsg")
    public String seatMsg;

    @JSONField(name = "SeatClass")
    public String seatClass;

    /**
     * 尺寸
     */
    @JSONField(name = "PlaneSize")
    public int planeSize;

    @JSONField(name = "OrgJetquay")
    public String orgJetquay;

    @JSONField(name = "DstJetquay")
    public String dstJetquay;
}
