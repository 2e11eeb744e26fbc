/*
 * Extends BaseResult with two SeatInfoResult products and a stop-point string, bound by field
 * name.
 */
package com.talbenix.croptravel.model.response;

/**
 * 额外的航班信息：经停点，最低舱位价格，超级经济舱特惠价格信息
 */
public class ExFlightInfoResult extends BaseResult {
    private static final long serialVersionUID = 1L;

    public SeatInfoResult MinClass;
    public SeatInfoResult SuperSeat;
    public String MinPoint;
}
