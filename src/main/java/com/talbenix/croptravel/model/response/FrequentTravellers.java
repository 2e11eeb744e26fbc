/*
 * Frequent-traveller response: an int availability flag, a total count, the last modification time
 * as a string, and the Passenger list, each bound from its Pascal-case key.
 */
package com.talbenix.croptravel.model.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.talbenix.croptravel.model.Passenger;

import java.util.ArrayList;

/**
 * 常旅客
 */
public class FrequentTravellers {

    @JSONField(name = "IsAvailable")
    public int isAvailable;

    @JSONField(name = "TotalCount")
    public int totalCount;

    /**
     * Kept as the raw string from the response, not as a parsed time.
     */
    @JSONField(name = "LastModifyTime")
    public String lastModifyTime;

    @JSONField(name = "FrequentTravellerList")
    public ArrayList<Passenger> frequentTravellerList;
}
