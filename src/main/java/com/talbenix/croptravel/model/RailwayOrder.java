/*
 * Plain data holder for one train-ticket order, converted to and from JSON by fastjson through the
 * @JSONField names, plus a static lookup that turns a numeric order status into a display label.
 * Several Java names differ from their JSON keys: the "TravelTime" key fills depDate and
 * "TrainNumber" fills tripNumber. trainType and passengers are left out when the object is written
 * to JSON. The four capitalised fields at the end have no annotation, so fastjson uses the field
 * names themselves as keys.
 */
package com.talbenix.croptravel.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.talbenix.croptravel.model.param.DeliveryInfoParam;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 火车订单信息
 */
public class RailwayOrder implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Every annotated field is matched by the exact key text in name, so renaming a Java field is
     * harmless but changing a name attribute changes the JSON key.
     */
    @JSONField(name = "OrderID")
    public String orderID;

    @JSONField(name = "OrderStatus")
    public int orderStatus;

    @JSONField(name = "OrderLevel")
    public int orderLevel;

    @JSONField(name = "TravelTime")
    public String depDate;

    @JSONField(name = "DepTime")
    public String depTime;

    @JSONField(name = "StartStation")
    public String startStation;

    @JSONField(name = "ArrTime")
    public String arrTime;

    @JSONField(name = "StopStation")
    public String stopStation;

    @JSONField(name = "PassengerList")
    public ArrayList<Passenger> passengerList;

    @JSONField(name = "InsurePrice")
    public double insurePrice;

    @JSONField(name = "OrderTotalPrice")
    public double orderTotalPrice;

    @JSONField(name = "OrderCreatTime")
    public String orderCreatTime;

    @JSONField(name = "SeatType")
    public String seatType;

    @JSONField(name = "TrainNumber")
    public String tripNumber;

    /**
     * serialize = false keeps this value out of JSON output; RailwayOrderInfo does write a
     * "TrainType" key.
     */
    @JSONField(serialize = false)
    public String trainType;

    @JSONField(name = "TicketNumber")
    public String ticketNumber;

    @JSONField(name = "FailReason")
    public String failReason;

    /**
     * Left out of JSON output, like trainType, while the full passenger data travels in
     * passengerList.
     */
    @JSONField(serialize = false)
    public String passengers;

    @JSONField(name = "IsNeedInvoice")
    public int isNeedInvoice;

    @JSONField(name = "InvoiceDeliveryType")
    public String deliveryType;

    @JSONField(name = "Delivery")
    public DeliveryInfoParam mDeliveryInfo;

    @JSONField(name = "TicketsContact")
    public String ticketsContact;

    @JSONField(name = "TicketsContactPhone")
    public String ticketsContactPhone;


    /**
     * No annotation, so the JSON key is the field name itself, "ArriveDate"; the same holds for
     * the next three fields.
     */
    public String ArriveDate;

    public String TripLastsTime;

    public double TicketPrice;

    public int OrderPassengerSum;


    /**
     * Maps status codes 1 to 12 to fixed Chinese labels, for example 4 gives the "ticket issued,
     * transaction finished" label and 12 the "order cancelled" label. Any other value, including 0
     * or negatives, falls to the default branch and returns the empty string, never null.
     */
    public static String getStatusString(int status) {
        String statusString = "";
        switch (status) {
            case 1:
                statusString = "新订单, 等待支付";
                break;
            case 2:
                statusString = "已支付, 等待出票";
                break;
            case 3:
                statusString = "已出票, 差额退款";
                break;
            case 4:
                statusString = "已出票, 交易结束";
                break;
            case 5:
                statusString = "出票失败, 等待退款";
                break;
            case 6:
                statusString = "已支付, 等待退款";
                break;
            case 7:
                statusString = "申请退票, 等待处理";
                break;
            case 8:
                statusString = "退票失败, 交易结束";
                break;
            case 9:
                statusString = "已退票, 等待退款";
                break;
            case 10:
                statusString = "退款失败, 交易结束";
                break;
            case 11:
                statusString = "已退款, 交易结束";
                break;
            case 12:
                statusString = "订单已取消";
                break;
            default:
                break;
        }
        return statusString;
    }

}
