/*
 * Result of checking a hotel order's price: privilege price, customer type, guarantee money,
 * cancel policy, early and last times, check-in and check-out dates, guarantee room count and
 * type, a prepay value, and the per-day price details, which are read from RoomPriceDetilList into
 * roomInfoList.
 */
package com.talbenix.croptravel.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class MCheckOrderPriceJsonResponse implements Serializable {
    private static final long serialVersionUID = 1L;
    @JSONField(name = "PrivilegePrice")
    public int privilegePrice;
    @JSONField(name = "CustomerType")
    public String customerType;
    @JSONField(name = "GuarantMoney")
    public int guarantMoney;
    /**
     * Read from the key spelled CanclePolicy, and kept as plain text.
     */
    @JSONField(name = "CanclePolicy")
    public String canclePolicy;
    @JSONField(name = "EarlyTime")
    public String earlyTime;
    @JSONField(name = "LastTime")
    public String lastTime;
    /**
     * 入住时间
     *
     */
    @JSONField(name = "CheckInDate")
    public String checkInTime;
    /**
     * 酒店离店时间
     */
    @JSONField(name = "CheckOutDate")
    public String checkOutTime;
    /**
     * 担保房间数
     */
    @JSONField(name = "GuranteeRoomNum")
    public int guranteeRoomNum;
    /**
     * 担保类型
     */
    @JSONField(name = "GuranteeType")
    public int guranteeType;
    /**
     * Prepay value as an int. The field takes the capitalised name of its key.
     */
    @JSONField(name = "PrePay")
    public int PrePay;
    /**
     * 价格明细列表
     */
    @JSONField(name = "RoomPriceDetilList")
    public List<RoomPriceDetail> roomInfoList;
}
