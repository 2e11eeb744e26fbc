package com.talbenix.croptravel.model.response;

import com.a.a.a.b_2;

import java.io.Serializable;
import java.util.List;

//机票科目返回
public class FlightProductSeatResult implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * The list stays null unless something assigns it.
     */
    @b_2(b = "SeatInfo")
    public List<FlightSeatResult> listSeats;

    /**
     * Defaults to false when unset.
     */
    @b_2(b = "MoreSeatFlag")
    public boolean bIsShowMoreSeat; //是否有更多舱的科目查看

}
