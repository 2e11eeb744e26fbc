package com.talbenix.croptravel.model;

import com.a.a.a.b_2;
import com.talbenix.croptravel.model.param.DeliveryInfoParam;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 火车订单信息
 */
public class RailwayOrder implements Serializable {

    /**
     * Changing this value makes instances serialized earlier fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    @b_2(b = "OrderID")
    public String orderID;

    @b_2(b = "OrderStatus")
    public int orderStatus;

    @b_2(b = "OrderLevel")
    public int orderLevel;

    @b_2(b = "TravelTime")
    public String depDate;

    @b_2(b = "DepTime")
    public String depTime;

    @b_2(b = "StartStation")
    public String startStation;

    @b_2(b = "ArrTime")
    public String arrTime;

    @b_2(b = "StopStation")
    public String stopStation;

    /**
     * Passenger and DeliveryInfoParam are non-transient fields, so serializing an order requires
     * both types to be Serializable.
     */
    @b_2(b = "PassengerList")
    public ArrayList<Passenger> passengerList;

    @b_2(b = "InsurePrice")
    public double insurePrice;

    @b_2(b = "OrderTotalPrice")
    public double orderTotalPrice;

    @b_2(b = "OrderCreatTime")
    public String orderCreatTime;

    @b_2(b = "SeatType")
    public String seatType;

    @b_2(b = "TrainNumber")
    public String tripNumber;

    @b_2(d = false)
    public String trainType;

    @b_2(b = "TicketNumber")
    public String ticketNumber;

    @b_2(b = "FailReason")
    public String failReason;

    @b_2(d = false)
    public String passengers;

    @b_2(b = "IsNeedInvoice")
    public int isNeedInvoice;

    @b_2(b = "InvoiceDeliveryType")
    public String deliveryType;

    @b_2(b = "Delivery")
    public DeliveryInfoParam mDeliveryInfo;

    @b_2(b = "TicketsContact")
    public String ticketsContact;

    @b_2(b = "TicketsContactPhone")
    public String ticketsContactPhone;


    /**
     * The four fields below carry no annotation, unlike every field above.
     */
    public String ArriveDate;

    public String TripLastsTime;

    public double TicketPrice;

    public int OrderPassengerSum;


    /**
     * Maps order status codes 1 to 12 to display text. Any other code, including 0 or a negative,
     * yields an empty string, never null; for example 5 gives "出票失败, 等待退款".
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
            // Unknown codes land here and keep the empty initial value.
            default:
                break;
        }
        return statusString;
    }

}
