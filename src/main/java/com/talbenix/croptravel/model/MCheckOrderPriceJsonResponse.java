package com.talbenix.croptravel.model;

import com.a.a.a.b_2;

import java.io.Serializable;
import java.util.List;

/**
 * Key spellings such as "GuarantMoney", "CanclePolicy" and "Gurantee" must match exactly as
 * written.
 */
public class MCheckOrderPriceJsonResponse implements Serializable {
    private static final long serialVersionUID = 1L;
    @b_2(b = "PrivilegePrice")
    public int privilegePrice;
    @b_2(b = "CustomerType")
    public String customerType;
    /**
     * An int, so only whole amounts are held.
     */
    @b_2(b = "GuarantMoney")
    public int guarantMoney;
    @b_2(b = "CanclePolicy")
    public String canclePolicy;
    @b_2(b = "EarlyTime")
    public String earlyTime;
    @b_2(b = "LastTime")
    public String lastTime;
    /**
     * 入住时间
     *
     */
    @b_2(b = "CheckInDate")
    public String checkInTime;
    /**
     * 酒店离店时间
     */
    @b_2(b = "CheckOutDate")
    public String checkOutTime;
    /**
     * 担保房间数
     */
    @b_2(b = "GuranteeRoomNum")
    public int guranteeRoomNum;
    /**
     * 担保类型
     */
    @b_2(b = "GuranteeType")
    public int guranteeType;
    /**
     * PrePay is an int, not a boolean.
     */
    @b_2(b = "PrePay")
    public int PrePay;
    /**
     * 价格明细列表
     */
    @b_2(b = "RoomPriceDetilList")
    public List<RoomPriceDetail> roomInfoList;
}
