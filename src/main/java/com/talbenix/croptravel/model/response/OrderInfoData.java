package com.talbenix.croptravel.model.response;

import com.a.a.a.b_2;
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
    @b_2(b = "BuinessId")
    public String buinessId;
    /**
     * 订单基本信息
     */
    @b_2(b = "OrderBase")
    public OrderBaseInfoParam orderBase;


    /**
     * The fields below may each be null or zero when unset. No defaults are assigned.
     */
    @b_2(b = "PnrCode")
    public String pnrCode;
    /**
     * 订单状态以及乘客
     */
    @b_2(b="PassagerList")
    public  ArrayList<Passenger>  listPassengers;


    @b_2(b = "Contact")
    public BaseContactsParam contact;
    /**
     * 行程列表
     */
    @b_2(b = "Voyage")
    public ArrayList<VoyageResult> listVoyage;

    /**
     * 支付方式列表
     */
    @b_2(b = "PayTypeList")
    public ArrayList<MPayInfo> PayTypeList;
    /**
     * 员工Id
     */
	@b_2(b = "InterUserName")
    public String interUserName;

    @b_2(b = "OrderFlag")
    public boolean OrderFlag;

	@b_2(b = "SecurityCode")
    public String securityCode;

	@b_2(b = "InnerPayTypeList")
    public  ArrayList<MInnerPayInfo> innerPayTypeList;

    /**
     * Kept as an int, while OrderFlag just above is a boolean.
     */
    @b_2(b = "ReceiveAccountFlag")
    public  int ReceiveAccountFlag;


    @b_2(b = "DeliveryInfo")
    public DeliveryInfoParam delivery;
    @b_2(b = "DeptId")
    public String deptId;

    /**
     * Int code, so an unset value reads as 0.
     */
    @b_2(b = "NotifyType")
    public int notifyType;

    /**
     * Kept as a string. PolicyInfoResult carries a similarly named string.
     */
    @b_2(b = "InvalidTicketTime")
    public String invalidTicketTime;

    // 常旅客安全码类型
    @b_2(b="BandCardSaveType")
    public int BandCardSaveType;

    // 保险金额
    @b_2(b="FreeMoney")
    public double freeMoney;

    // 订单总金额与SellPrice = 税费 + 燃油费 + 免费险 + 普通险 + 高端险 + 订单销售金额 + 手续费
    @b_2(b="OrderMoney")
    public double priceSum;

    @b_2(b="SellPrice")
    public double SellPrice;

    // 打印费
    @b_2(b="PrintMoney")
    public double printMoney;

    // 改签费
    @b_2(b="OrderFeeMoney")
    public double OrderFeeMoney;

    // 老差价
    @b_2(b="OldMoney")
    public double oldMoney;

    // 机场建设费
    @b_2(b="BuildTax")
    public double BuildTax;

    // 燃油附加费
    @b_2(b="OilFee")
    public double OilFee;
    /**
     * 手续费
     */
    @b_2(b = "HandlingSum")
    public double handlingSum;
    /**
     * 退款费用
     */
    @b_2(b = "RefundMoney")
    public double refundMoney;

}
