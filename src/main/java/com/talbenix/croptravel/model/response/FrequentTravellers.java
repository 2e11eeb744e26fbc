package com.talbenix.croptravel.model.response;

import com.a.a.a.b_2;
import com.talbenix.croptravel.model.Passenger;

import java.util.ArrayList;

/**
 * 常旅客
 */
public class FrequentTravellers {

    /**
     * Kept as an int flag rather than a boolean.
     */
    @b_2(b="IsAvailable")
    public int isAvailable;

    /**
     * Held separately from frequentTravellerList; nothing here ties it to the list size.
     */
    @b_2(b="TotalCount")
    public int totalCount;

    @b_2(b="LastModifyTime")
    public String lastModifyTime;

    @b_2(b="FrequentTravellerList")
    public ArrayList<Passenger> frequentTravellerList;
}
