/*
 * Second order shape that uses the same JSON keys as RailwayOrder but different Java types:
 * orderTotalPrice is a String, passengerList is a List and "TravelTime" lands in an unannotated
 * TravelTime field instead of depDate. Unlike RailwayOrder, this class writes trainType to JSON
 * under "TrainType".
 */
package com.talbenix.croptravel.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.talbenix.croptravel.model.param.DeliveryInfoParam;

import java.io.Serializable;
import java.util.List;

public class RailwayOrderInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    @JSONField(name = "DepTime")
    public String depTime;

    @JSONField(name = "ArrTime")
    public String arrTime;

    public String ArriveDate;

    /**
     * Held as text here while RailwayOrder reads the same key as a double, so any arithmetic needs
     * parsing first.
     */
    @JSONField(name = "OrderTotalPrice")
    public String orderTotalPrice;

    @JSONField(name = "InsurePrice")
    public double insurePrice;

    /**
     * Unannotated, so it binds to the "TravelTime" key by field name; RailwayOrder maps that key
     * to depDate.
     */
    public String TravelTime;

    @JSONField(name = "OrderLevel")
    public int orderLevel;

    @JSONField(name = "OrderStatus")
    public int orderStatus;

    @JSONField(name = "OrderID")
    public String orderID;

    @JSONField(name = "StartStation")
    public String startStation;

    @JSONField(name = "StopStation")
    public String stopStation;

    @JSONField(name = "TrainNumber")
    public String tripNumber;

    @JSONField(name = "IsNeedInvoice")
    public int isNeedInvoice;

    @JSONField(name = "InvoiceDeliveryType")
    public String deliveryType;

    @JSONField(name = "Delivery")
    public DeliveryInfoParam mDeliveryInfo;

    @JSONField(name = "OrderCreatTime")
    public String orderCreatTime;

    public int OrderPassengerSum;

    @JSONField(name = "SeatType")
    public String seatType;

    public String TripLastsTime;

    @JSONField(name = "PassengerList")
    public List<Passenger> passengerList;

    @JSONField(serialize = false)
    public String passengers;

    @JSONField(name = "TicketsContact")
    public String ticketsContact;

    @JSONField(name = "TicketsContactPhone")
    public String ticketsContactPhone;

    /**
     * Serialized here, whereas RailwayOrder marks its trainType as serialize = false.
     */
    @JSONField(name = "TrainType")
    public String trainType;

}
