/*
 * Holds the full detail of one flight order: base info, passengers, contact, voyages, payment
 * options, delivery and the money breakdown. Every amount is a double bound from its own key, and
 * OrderMoney lands in priceSum rather than in a field of that name. Payment choices come as two
 * lists: PayTypeList holds MPayInfo and InnerPayTypeList holds MInnerPayInfo.
 */
package com.talbenix.croptravel.model.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.talbenix.croptravel.model.Passenger;
import com.talbenix.croptravel.model.param.BaseContactsParam;
import com.talbenix.croptravel.model.param.DeliveryInfoParam;
import com.talbenix.croptravel.model.param.OrderBaseInfoParam;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 机票查询订单的返回结果
 */
public class OrderInfoData implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * 业务编号
     */
    @JSONField(name = "BuinessId")
    public String buinessId;
    /**
     * 订单基本信息
     */
    @JSONField(name = "OrderBase")
    public OrderBaseInfoParam orderBase;


    /**
     * The PNR code is kept as a string and is null when the response omits it.
     */
    @JSONField(name = "PnrCode")
    public String pnrCode;
    /**
     * 订单状态以及乘客
     */
    @JSONField(name = "PassagerList")
    public  ArrayList<Passenger>  listPassengers;


    /**
     * The order contact is bound into BaseContactsParam from the param package.
     */
    @JSONField(name = "Contact")
    public BaseContactsParam contact;
    /**
     * 行程列表
     */
    @JSONField(name = "Voyage")
    public ArrayList<VoyageResult> listVoyage;

    /**
     * 支付方式列表
     */
    @JSONField(name = "PayTypeList")
    public ArrayList<MPayInfo> PayTypeList;
    /**
     * 员工Id
     */
	@JSONField(name = "InterUserName")
    public String interUserName;

    /**
     * A primitive boolean, so an absent key reads as false rather than null.
     */
    @JSONField(name = "OrderFlag")
    public boolean OrderFlag;

	/**
	 * The security code is kept as raw text.
	 */
	@JSONField(name = "SecurityCode")
    public String securityCode;

	/**
	 * Inner payment methods, each with its own rate, fee and notify URL, separate from
	 * PayTypeList.
	 */
	@JSONField(name = "InnerPayTypeList")
    public  ArrayList<MInnerPayInfo> innerPayTypeList;

    /**
     * int flag; an absent key reads as 0.
     */
    @JSONField(name = "ReceiveAccountFlag")
    public  int ReceiveAccountFlag;


    /**
     * Delivery info is bound into DeliveryInfoParam from the param package.
     */
    @JSONField(name = "DeliveryInfo")
    public DeliveryInfoParam delivery;
    @JSONField(name = "DeptId")
    public String deptId;

    /**
     * int code; an absent key reads as 0.
     */
    @JSONField(name = "NotifyType")
    public int notifyType;

    /**
     * The invalid-ticket time is kept as the raw string from the response, not as a parsed time.
     */
    @JSONField(name = "InvalidTicketTime")
    public String invalidTicketTime;

    // 常旅客安全码类型
    @JSONField(name = "BandCardSaveType")
    public int BandCardSaveType;

    // 保险金额
    @JSONField(name = "FreeMoney")
    public double freeMoney;

    // 订单总金额与SellPrice = 税费 + 燃油费 + 免费险 + 普通险 + 高端险 + 订单销售金额 + 手续费
    @JSONField(name = "OrderMoney")
    public double priceSum;

    /**
     * SellPrice binds to a field of the same name, unlike OrderMoney above.
     */
    @JSONField(name = "SellPrice")
    public double SellPrice;

    // 打印费
    @JSONField(name = "PrintMoney")
    public double printMoney;

    // 改签费
    @JSONField(name = "OrderFeeMoney")
    public double OrderFeeMoney;

    // 老差价
    @JSONField(name = "OldMoney")
    public double oldMoney;

    // 机场建设费
    @JSONField(name = "BuildTax")
    public double BuildTax;

    // 燃油附加费
    @JSONField(name = "OilFee")
    public double OilFee;
    /**
     * 手续费
     */
    @JSONField(name = "HandlingSum")
    public double handlingSum;
    /**
     * 退款费用
     */
    @JSONField(name = "RefundMoney")
    public double refundMoney;

}
