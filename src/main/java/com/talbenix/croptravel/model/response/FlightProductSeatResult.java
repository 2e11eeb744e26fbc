/*
 * Seat list of a flight product, bound from SeatInfo, plus MoreSeatFlag, which tells whether more
 * seat entries can be viewed.
 */
package com.talbenix.croptravel.model.response;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

//机票科目返回
public class FlightProductSeatResult implements Serializable {
    private static final long serialVersionUID = 1L;
    @JSONField(name = "SeatInfo")
    public List<FlightSeatResult> listSeats;

    @JSONField(name = "MoreSeatFlag")
    public boolean bIsShowMoreSeat; //是否有更多舱的科目查看

}
