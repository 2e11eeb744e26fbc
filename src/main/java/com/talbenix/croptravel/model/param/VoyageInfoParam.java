package com.talbenix.croptravel.model.param;

import com.a.a.a.b_2;

import java.io.Serializable;

public class VoyageInfoParam implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 起飞城市
     */
    @b_2(b = "OrgCity")
    public String orgCity;
    /**
     * 目的城市
     */
    @b_2(b = "DstCity")
    public String dstCity;
    /**
     * 航班号
     */
    @b_2(b = "FlightNo")
    public String flightNo;
    /**
     * 起飞时间
     */
    @b_2(b = "TakeOffTime")
    public String takeOffTime;
    @b_2(b = "ArrTime")
    public String arrTime;
    /**
     * 飞机型
     */
    @b_2(b = "PlaneType")
    public String planeType;
    /**
     * Voyages arrive as a list in PnrInfosParam, and sequence is left at 0 unless set.
     */
    @b_2(b = "Sequence")
    public int sequence;

    /**
     * discount is a double here but a String in OrderBaseInfoParam.
     */
    @b_2(b = "Discount")
    public double discount;


    @b_2(b = "SeatMsg")
    public String seatMsg;

    @b_2(b = "SeatClass")
    public String seatClass;

    /**
     * 尺寸
     */
    @b_2(b = "PlaneSize")
    public int planeSize;

    @b_2(b = "OrgJetquay")
    public String orgJetquay;

    @b_2(b = "DstJetquay")
    public String dstJetquay;
}
