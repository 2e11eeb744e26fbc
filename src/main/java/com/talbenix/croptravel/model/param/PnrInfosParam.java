package com.talbenix.croptravel.model.param;

import com.a.a.a.b_2;
import com.talbenix.croptravel.model.Passenger;

import java.io.Serializable;
import java.util.ArrayList;

/** 乘机人 **/
public class PnrInfosParam implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * aduAirBuid, aduOil and aduTicketPrice are ints, so they cannot hold fractional amounts,
     * unlike ratePoint.
     */
    @b_2(b = "AduAirBuid")
    public int aduAirBuid;
    /**
     * 成人机票燃油费
     */
    @b_2(b = "AduOil")
    public int aduOil;
    /**
     * 成人机票售价
     */
    @b_2(b = "AduTicketPrice")
    public int aduTicketPrice;
    /**
     * 乘机人信息
     */
    @b_2(b = "PassengerList")
    public ArrayList<Passenger> listPassengers;
    @b_2(b = "PolicyId")
    public String pollicyId;
    @b_2(b = "ProItemId")
    public String proItemId;
    /**
     * 行程信息
     */
    @b_2(b = "VoyageInfo")
    public ArrayList<VoyageInfoParam> voyageInfo;
    /**
     * ProductType and ProductMsg mirror the same-named fields on BookTicketParam.
     */
    @b_2(b = "ProductType")
    public int ProductType;

    @b_2(b = "RatePoint")
    public double ratePoint;
    @b_2(b = "ProductMsg")
    public int ProductMsg;
}
