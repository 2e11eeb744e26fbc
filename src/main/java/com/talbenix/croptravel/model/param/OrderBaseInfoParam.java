/*
 * Flight order record that fastjson reads from JSON using each @JSONField key, along with static
 * helpers that work on such records. The order status is an int code from 0 to 9, and
 * getOrderStatusColor maps each code to a color resource. changeLocalOrderStatus loads the stored
 * order list through AppConfig, sets the status of the first order whose id matches, and writes
 * the list back only if a match was found. parseOrderInfo turns a JSON array string into a list of
 * these records. It returns null for empty input or on any parse failure.
 */
package com.talbenix.croptravel.model.param;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.JSON;
import com.talbenix.croptravel.R;
import com.talbenix.croptravel.model.response.MInnerPayInfo;
import com.talbenix.croptravel.model.response.MPayInfo;
import com.talbenix.croptravel.util.StringUtils;
import com.talbenix.croptravel.util.AppConfig;
import com.talbenix.croptravel.util.AppLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public class OrderBaseInfoParam implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * These are the codes stored in orderStatus; codes 3, 4, 6, 7 and 8 have no descriptive names
     * and are grouped only by the color that getOrderStatusColor gives them.
     */
    public static final int STATUS_WAIT_PAY = 0;    // 待付款
    public static final int STATUS_PAYED = 1;       // 已支付
    public static final int STATUS_TICKETING = 2;   // 出票中
    public static final int STATUS_3 = 3;
    public static final int STATUS_4 = 4;
    public static final int STATUS_REFUNDING = 5;   // 退票中
    public static final int STATUS_6 = 6;
    public static final int STATUS_7 = 7;
    public static final int STATUS_8 = 8;
    public static final int STATUS_CANCEL = 9;      // 已取消

    /**
     * changeLocalOrderStatus uses this id to find a stored order; a stored order with a null id
     * never matches, because the searched orderId is the receiver of equals.
     */
    @JSONField(name = "OrderId")
    public String id;
    @JSONField(name = "PnrCode")
    public String pnrCode;
    @JSONField(name = "OrderStatus")
    public int orderStatus;
    @JSONField(name = "OrderStatusString")
    public String orderStatusString;
    @JSONField(name = "TakeOffTime")
    public String takeoffTime;
    /**
     * The departure city is read from the DepCity key into takeofftCity.
     */
    @JSONField(name = "DepCity")
    public String takeofftCity;
    @JSONField(name = "ArrCity")
    public String arrCity;
    @JSONField(name = "ArrTime")
    public String arrTime;
    @JSONField(name = "FlightNo")
    public String flightNum;
    @JSONField(name = "PassengerName")
    public String passengerNames;
    @JSONField(name = "CreateTime")
    public String createTime;
    /**
     * Has no @JSONField annotation, unlike createTime; stored as a long that defaults to 0.
     */
    public long localCreateTime;
    @JSONField(name = "Carrier")
    public String carrier;

    @JSONField(name = "SecurityCode")
    public String securityCode;

    public double OrderFeeMoney;
    public double OilFee;
    @JSONField(name = "OrderFlag")
    public boolean OrderFlag;

    public double OrderPayMoney; // 已支付的机票金额不包括保险
    public int ReceiveAccountFlag;

    @JSONField(name = "BandCardSaveType")
    public int BandCardSaveType;

    @JSONField(name = "DeptId")
    public String deptId;

    @JSONField(name = "BuinessId")
    public String buinessId;

    @JSONField(name = "InterUserName")
    public String interUserName;

    @JSONField(name = "InnerPayTypeList")
    public ArrayList<MInnerPayInfo> innerPayTypeList;

    @JSONField(name = "PayTypeList")
    public ArrayList<MPayInfo> PayTypeList;

    @JSONField(name = "Discount")
    public String discount;
    public double BuildTax;
    public double SellPrice;

    @JSONField(name = "ClassRemark")
    public String classRemark;

    @JSONField(name = "FreeMoney")
    public double freeMoney;

    @JSONField(name = "OldMoney")
    public double oldMoney;

    /**
     * The order total is read from the OrderMoney key into priceSum.
     */
    @JSONField(name = "OrderMoney")
    public double priceSum;

    @JSONField(name = "PrintMoney")
    public double printMoney;


    /**
     * 更改本地订单状态
     *
     * @param context
     * @param orderId
     * @param status
     */
    public static void changeLocalOrderStatus(Context context, String orderId,
                                              int status) {
        AppLog.logInfoTagged("ConfigUtils", "changeLocalOrderStatus start");
        // Returns early without writing anything when context is null or StringUtils.isEmpty
        // reports orderId as empty.
        if (context == null || StringUtils.isEmpty(orderId)) {
            AppLog.logInfoTagged("ConfigUtils", "changeLocalOrderStatus null");
            return;
        }

        // Stored orders are changed only while a user is logged in; otherwise the method just logs
        // its start and end.
        if (!AppConfig.isUserLoggedOut(context)) {
            AppLog.logInfoTagged("ConfigUtils", "isUserLogin");
            // 已登录了
            ArrayList<OrderBaseInfoParam> listOrder = AppConfig
                    .getLocalOrderList(context);
            // A null or empty stored list leaves storage untouched.
            if (listOrder != null && listOrder.size() > 0) {
                boolean isChange = false;

                Iterator<OrderBaseInfoParam> iter = listOrder.iterator();
                while (iter.hasNext()) {
                    OrderBaseInfoParam curOrder = iter.next();
                    if (orderId.equals(curOrder.id)) {
                        AppLog.logInfoTagged("ConfigUtils", "find orderId=" + orderId);

                        isChange = true;
                        // The status is set on an element of the loaded list, and it is saved only
                        // by the write below.
                        curOrder.orderStatus = status;
                        // 只更改第一个匹配的订单
                        break;
                    }
                }

                // Nothing is written unless a match was found; for example, an orderId missing
                // from the stored list causes no save.
                if (isChange) {
                    // 重新写入
                    AppLog.logInfoTagged("ConfigUtils", "changeLocalOrderStatus write");
                    // The whole list is passed back to storage, so the other orders are saved
                    // along with the updated one.
                    AppConfig.saveLocalOrderList(
                            context, listOrder);
                }
            }
        }

        AppLog.logInfoTagged("ConfigUtils", "changeLocalOrderStatus end");
    }

    /**
     * Maps a status code to a color: 0 gives the wait-pay color; 1, 3, 4, 5 and 8 give the paid
     * color; 2 gives the ticketing color; 6, 7 and 9 give the cancel color. Any other value, such
     * as -1 or 10, falls back to the major font color. context is used on every path, so it must
     * not be null.
     */
    public static int getOrderStatusColor(Context context, int order) {
        int color = 0;
        switch (order) {
            case STATUS_WAIT_PAY:
                // 待付款
                color = context.getResources().getColor(R.color.order_wait_pay);
                break;
            case STATUS_PAYED:
            case STATUS_3:
            case STATUS_4:
            case STATUS_REFUNDING:
            case STATUS_8:
                // 已支付
                color = context.getResources().getColor(R.color.order_payed);
                break;
            case STATUS_TICKETING:
                // 出票中
                color = context.getResources().getColor(R.color.order_ticketing);
                break;
            case STATUS_6:
            case STATUS_7:
            case STATUS_CANCEL:
                // 已经取消
                color = context.getResources().getColor(R.color.order_cancel);
                break;
            default:
                // 默认
                color = context.getResources().getColor(R.color.font_major_color);
                break;
        }

        return color;
    }

    public static ArrayList<OrderBaseInfoParam> parseOrderInfo(
            String orderString) {
        ArrayList<OrderBaseInfoParam> listOrder = null;

        if (!StringUtils.isEmpty(orderString)) {
            // Logs the full input string at error level before parsing.
            Log.e("ConfigUtils", "orderString=" + orderString);
            try {
                // The string is first parsed as a generic array, then written back to text and
                // parsed again into typed records; any exception thrown by either step is caught
                // below.
                com.alibaba.fastjson.JSONArray objectOrder = JSON
                        .parseArray(orderString);

                // The result is cast to ArrayList, and an exception at this step is also caught
                // below.
                listOrder = (ArrayList<OrderBaseInfoParam>) JSON.parseArray(
                        objectOrder.toString(),
                        OrderBaseInfoParam.class);
            } catch (Exception e1) {
                e1.printStackTrace();
                // Sets the result to null so that every failure returns null.
                listOrder = null;
            }
        }

        return listOrder;
    }
}
