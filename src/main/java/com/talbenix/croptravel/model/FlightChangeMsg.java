/*
 * Holds one flight-change message that fastjson decodes from the keys Id, Status, FlightNum and
 * StartTime, and builds a one-line description of it: the formatted start time, three spaces, the
 * flight number, then a status word picked by the numeric code.
 */
package com.talbenix.croptravel.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.talbenix.croptravel.util.DateUtil;

/**
 * 航班变动消息
 */
public class FlightChangeMsg extends BaseMsg {
    private static final long serialVersionUID = 1L;
    @JSONField(name = "Id")
    public String orderId;
    @JSONField(name = "Status")
    public int status;
    @JSONField(name = "FlightNum")
    public String flightNum;
    @JSONField(name = "StartTime")
    public String startTime;

    public static String getMsgDesc(FlightChangeMsg msg) {
        String result = DateUtil.formatDate(msg.startTime)+"   航班"+msg.flightNum;
        String sta = "";
        // Codes 1 to 4 add the words for early, delayed, cancelled and changed, with no separator.
        // Any other code adds nothing, so status 0 gives only the time and flight number.
        switch (msg.status) {
            case 1:
                sta =  "提前";
                break;
            case 2:
                sta =  "延误";
                break;
            case 3:
                sta =  "取消";
                break;
            case 4:
                sta =  "变更";
                break;

            default:
                break;
        }
        return result+sta;
    }
}
