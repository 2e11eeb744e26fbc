package com.talbenix.croptravel.model.param;

import android.content.Context;
import android.util.Log;

import com.a.a.a.b_2;
import com.a.a.a_2;
import com.talbenix.croptravel.R;
import com.talbenix.croptravel.model.response.MInnerPayInfo;
import com.talbenix.croptravel.model.response.MPayInfo;
import com.talbenix.croptravel.util.StringUtil;
import com.talbenix.croptravel.util.UserPrefs;
import com.talbenix.croptravel.util.LogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Order summary used both as a server model and in the locally stored order list; the status codes
 * below drive the list colour.
 */
public class OrderBaseInfoParam implements Serializable {
    private static final long serialVersionUID = 1L;

    public static final int STATUS_WAIT_PAY = 0;    // 待付款
    public static final int STATUS_PAYED = 1;       // 已支付
    public static final int STATUS_TICKETING = 2;   // 出票中
    /**
     * Codes 3, 4 and 8 share the paid colour, and 6 and 7 share the cancelled colour, in
     * getOrderStatusColor.
     */
    public static final int STATUS_3 = 3;
    public static final int STATUS_4 = 4;
    public static final int STATUS_REFUNDING = 5;   // 退票中
    public static final int STATUS_6 = 6;
    public static final int STATUS_7 = 7;
    public static final int STATUS_8 = 8;
    public static final int STATUS_CANCEL = 9;      // 已取消

    @b_2(b = "OrderId")
    public String id;
    @b_2(b = "PnrCode")
    public String pnrCode;
    @b_2(b = "OrderStatus")
    public int orderStatus;
    @b_2(b = "OrderStatusString")
    public String orderStatusString;
    @b_2(b = "TakeOffTime")
    public String takeoffTime;
    @b_2(b = "DepCity")
    public String takeofftCity;
    @b_2(b = "ArrCity")
    public String arrCity;
    @b_2(b = "ArrTime")
    public String arrTime;
    @b_2(b = "FlightNo")
    public String flightNum;
    @b_2(b = "PassengerName")
    public String passengerNames;
    @b_2(b = "CreateTime")
    public String createTime;
    /**
     * Has no b_2 annotation, unlike createTime; stored as a long that defaults to 0.
     */
    public long localCreateTime;
    @b_2(b = "Carrier")
    public String carrier;

    @b_2(b = "SecurityCode")
    public String securityCode;

    public double OrderFeeMoney;
    public double OilFee;
    @b_2(b = "OrderFlag")
    public boolean OrderFlag;

    public double OrderPayMoney; // 已支付的机票金额不包括保险
    public int ReceiveAccountFlag;

    @b_2(b = "BandCardSaveType")
    public int BandCardSaveType;

    @b_2(b = "DeptId")
    public String deptId;

    @b_2(b = "BuinessId")
    public String buinessId;

    @b_2(b = "InterUserName")
    public String interUserName;

    @b_2(b = "InnerPayTypeList")
    public ArrayList<MInnerPayInfo> innerPayTypeList;

    @b_2(b = "PayTypeList")
    public ArrayList<MPayInfo> PayTypeList;

    @b_2(b = "Discount")
    public String discount;
    public double BuildTax;
    public double SellPrice;

    @b_2(b = "ClassRemark")
    public String classRemark;

    @b_2(b = "FreeMoney")
    public double freeMoney;

    @b_2(b = "OldMoney")
    public double oldMoney;

    @b_2(b = "OrderMoney")
    public double priceSum;

    @b_2(b = "PrintMoney")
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
        // Does nothing when context is null, orderId is empty, the user is logged out, or no
        // stored order matches; storage is rewritten only after a match.
        LogUtil.debug("ConfigUtils", "changeLocalOrderStatus start");
        if (context == null || StringUtil.isEmpty(orderId)) {
            LogUtil.debug("ConfigUtils", "changeLocalOrderStatus null");
            return;
        }

        // Local orders are only touched while a user is logged in.
        if (!UserPrefs.isLoggedOut(context)) {
            LogUtil.debug("ConfigUtils", "isUserLogin");
            // 已登录了
            ArrayList<OrderBaseInfoParam> listOrder = UserPrefs
                    .getLocalOrders(context);
            if (listOrder != null && listOrder.size() > 0) {
                boolean isChange = false;

                Iterator<OrderBaseInfoParam> iter = listOrder.iterator();
                while (iter.hasNext()) {
                    OrderBaseInfoParam curOrder = iter.next();
                    // The comparison is orderId.equals(id), so a stored order with a null id never
                    // matches and never throws.
                    if (orderId.equals(curOrder.id)) {
                        LogUtil.debug("ConfigUtils", "find orderId=" + orderId);

                        isChange = true;
                        curOrder.orderStatus = status;
                        // 只更改第一个匹配的订单
                        break;
                    }
                }

                // Skipping the save when nothing matched avoids rewriting unchanged storage.
                if (isChange) {
                    // 重新写入
                    LogUtil.debug("ConfigUtils", "changeLocalOrderStatus write");
                    UserPrefs.saveLocalOrders(
                            context, listOrder);
                }
            }
        }

        LogUtil.debug("ConfigUtils", "changeLocalOrderStatus end");
    }

    /**
     * Maps a status code to a colour resource, and codes outside 0-9 fall back to
     * font_major_color. context must not be null.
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

    /**
     * Returns null for an empty string or when conversion fails; the caught exception is only
     * printed.
     */
    public static ArrayList<OrderBaseInfoParam> parseOrderInfo(
            String orderString) {
        ArrayList<OrderBaseInfoParam> listOrder = null;

        if (!StringUtil.isEmpty(orderString)) {
            Log.e("ConfigUtils", "orderString=" + orderString);
            // This call sits outside the try, so any exception from it is not caught here.
            com.a.a.b_2 objectOrder = a_2
                    .c(orderString);

            try {
                // Any exception here leaves listOrder null instead of propagating.
                listOrder = (ArrayList<OrderBaseInfoParam>) a_2.b(
                        objectOrder.toString(),
                        OrderBaseInfoParam.class);
            } catch (Exception e1) {
                e1.printStackTrace();
                listOrder = null;
            }
        }

        return listOrder;
    }
}
