package com.talbenix.croptravel.model.response;

import com.a.a.a.b_2;
import com.talbenix.croptravel.model.Passenger;

import java.util.ArrayList;

public class PassengerActionResult {
    @b_2(b="UserName")
    public String userName;

    /**
     * Held as one raw string, not a parsed list.
     */
    @b_2(b="KeyIdActionList")
    public String keyIdActionListString;

    @b_2(b="FrequentTravellerList")
    public ArrayList<Passenger> frequentTravellerList;
}
