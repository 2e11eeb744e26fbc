package com.talbenix.croptravel.model;

import com.a.a.a.b_2;
import com.talbenix.croptravel.model.param.DeliveryInfoParam;

import java.io.Serializable;
import java.util.List;

/**
 * Holds most RailwayOrder fields, but orderTotalPrice is a String here rather than a double, and
 * passengerList is typed as List, not ArrayList.
 */
public class RailwayOrderInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    @b_2(b = "DepTime")
    public String depTime;

    @b_2(b = "ArrTime")
    public String arrTime;

    public String ArriveDate;

    @b_2(b = "OrderTotalPrice")
    public String orderTotalPrice;

    @b_2(b = "InsurePrice")
    public double insurePrice;

    /**
     * TravelTime is a plain field here, while RailwayOrder puts the same text in the annotation on
     * depDate.
     */
    public String TravelTime;

    @b_2(b = "OrderLevel")
    public int orderLevel;

    @b_2(b = "OrderStatus")
    public int orderStatus;

    @b_2(b = "OrderID")
    public String orderID;

    @b_2(b = "StartStation")
    public String startStation;

    @b_2(b = "StopStation")
    public String stopStation;

    @b_2(b = "TrainNumber")
    public String tripNumber;

    @b_2(b = "IsNeedInvoice")
    public int isNeedInvoice;

    @b_2(b = "InvoiceDeliveryType")
    public String deliveryType;

    @b_2(b = "Delivery")
    public DeliveryInfoParam mDeliveryInfo;

    @b_2(b = "OrderCreatTime")
    public String orderCreatTime;

    public int OrderPassengerSum;

    @b_2(b = "SeatType")
    public String seatType;

    public String TripLastsTime;

    @b_2(b = "PassengerList")
    public List<Passenger> passengerList;

    @b_2(d = false)
    public String passengers;

    @b_2(b = "TicketsContact")
    public String ticketsContact;

    @b_2(b = "TicketsContactPhone")
    public String ticketsContactPhone;

    @b_2(b = "TrainType")
    public String trainType;

}
