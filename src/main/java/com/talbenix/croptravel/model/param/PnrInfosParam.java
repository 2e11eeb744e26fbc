/*
 * Passenger and voyage part of a booking request, with each field sent under its @JSONField key.
 * It holds adult fare parts as ints, the passenger list, policy and product item IDs, the voyage
 * list, product type and message codes, and a rate point.
 */
package com.talbenix.croptravel.model.param;

import com.alibaba.fastjson.annotation.JSONField;
import com.talbenix.croptravel.model.Passenger;

import java.io.Serializable;
import java.util.ArrayList;

/** 乘机人 **/
public class PnrInfosParam implements Serializable {
    private static final long serialVersionUID = 1L;
    @JSONField(name = "AduAirBuid")
    public int aduAirBuid;
    /**
     * 成人机票燃油费
     */
    @JSONField(name = "AduOil")
    public int aduOil;
    /**
     * 成人机票售价
     */
    @JSONField(name = "AduTicketPrice")
    public int aduTicketPrice;
    /**
     * 乘机人信息
     */
    @JSONField(name = "PassengerList")
    public ArrayList<Passenger> listPassengers;
    /**
     * pollicyId is sent under the PolicyId key.
     */
    @JSONField(name = "PolicyId")
    public String pollicyId;
    @JSONField(name = "ProItemId")
    public String proItemId;
    /**
     * 行程信息
     */
    @JSONField(name = "VoyageInfo")
    public ArrayList<VoyageInfoParam> voyageInfo;
    @JSONField(name = "ProductType")
    public int ProductType;

    /**
     * ratePoint is the only double here; the adult fare fields are whole ints.
     */
    @JSONField(name = "RatePoint")
    public double ratePoint;
    @JSONField(name = "ProductMsg")
    public int ProductMsg;
}
