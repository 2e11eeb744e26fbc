package com.talbenix.croptravel.model;

import java.io.Serializable;

/**
 * Holds prices as ints, while PriceInfo keeps ticket and tax as doubles.
 */
public class OrderInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    // 航空公司
    public String airLineName;
    // 起飞城市
    public String orgChCity;
    // 起飞城市代码
    public String orgCity;
    // 降落城市代码
    public String dstCity;
    // 降落城市
    public String dstChCity;
    // 起飞机场
    public String depAirport;
    // 起飞航站楼
    public String orgJetquay;
    // 降落机场
    public String arrAirport;
    // 降落航站楼
    public String dstJetquay;
    // 起飞日期
    public String orgDate;
    // 起飞时间
    public String orgTime;
    // 到达时间
    public String dstTime;
    // 机型
    public String planeType;
    // 经停城市
    public String MidCity;
    // 舱位信息
    public String seatMsg;
    // 舱位代码
    public String seatCode;
    // 航班号
    public String flightNo;

    /**
     * Whole units only. Convert explicitly when copying into PriceInfo doubles.
     */
    public int aduTicketPrice;// 成人票价
    public int taxPrice;// 机建燃油
    public int ProductType;
    public int ProductMsg;

    public int iolPrice;
    public int spePrice;

}
