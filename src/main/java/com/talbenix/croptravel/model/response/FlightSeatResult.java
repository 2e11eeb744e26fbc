/*
 * Describes one bookable seat class of a flight: price parts, policy, discount and seats left. No
 * field has a JSONField annotation, so fastjson binds each key to the field of the same name, and
 * renaming a field breaks that binding.
 */
package com.talbenix.croptravel.model.response;

import java.io.Serializable;

//机票科目
public class FlightSeatResult implements Serializable {
    private static final long serialVersionUID = 1L;


    /// 产品类型 : 0:普通产品 1:特惠专享
    public int ProductType;
    /**
     * Itemid, OrgJetquay and DstJetquay bind by these exact names, like the rest of the class.
     */
    public String Itemid;
    public String OrgJetquay;
    public String DstJetquay;

    /// 成人机票含税金额
    public int AduTicketPrice;
    public String FlightNo;
    /// 成人燃油费
    public int AduOilFee;
    /// 舱位号
    public String SeatCode;
    /// 政策信息
    public PolicyInfoResult PolicyInfo;
    /// 成人机建费
    public int AduTax;

    /// 超级经济舱、公务舱用这节点显示价格(暂时不左价格)
    public int ProductMsg;

    /// 机票特惠价格
    public int SpePrice;

    /// 机票结算价
    public int SettlePrice;

    /// 折扣
    public float Discount;

    /// 成人套餐价格
    public int AdultPackPrice;

    /// 飞机类型
    public int PlaneType;

    /// 舱位数量
    public int ClassSeatNum;

    /// 舱位信息
    public String SeatMsg;

}
