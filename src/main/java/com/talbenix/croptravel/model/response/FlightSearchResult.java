package com.talbenix.croptravel.model.response;

import java.io.Serializable;

/**
 * 机票航班信息
 */
public class FlightSearchResult implements Serializable {
    public static final long serialVersionUID = 1L;
    public String AirLine;
    public String FlightNo;
    public String PlaneType;
    /**
     * The three airport fields are plain names, not codes.
     */
    public String OrgAirPort;//出发地机场名
    public String DstAirPort;//到达地机场名
    /**
     * The Mid* fields apply only to connecting flights. For direct flights they carry nothing
     * meaningful.
     */
    public String MidAirPort;//中转地机场名
    public String OrgCity;//出发地
    public String DstCity;//目的地
    public String OrgJetquay  ;//出发航站楼，如：T1
    public String DstJetquay ; //目的航站楼，如：T2
    /**
     * Dates and times are kept as strings, so compare them only after parsing.
     */
    public String DepDate; //离开站日期
    public String DepTime;//起飞时间
    public String ArrDate;//到达站日期 ；中转航班时，到达最终目的地的日期
    public String ArrTime;//到达站时间 ； 中转航班时，到达最终目的地的时间
    public String MidArrTime;//中转到达时间
    public String MidTakeOffTime;//中转离开时间
    /**
     * An int, so an unset value reads as zero stops.
     */
    public int StopNum;
    public SeatInfoResult SuperSeat; //特惠舱产品
    public SeatInfoResult MinClass;//最低经济舱产品

}
