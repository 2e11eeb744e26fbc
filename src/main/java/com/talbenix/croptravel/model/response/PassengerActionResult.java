/*
 * Response to a frequent-traveller change: the user name, the KeyIdActionList kept as one raw
 * string, and the resulting Passenger list.
 */
package com.talbenix.croptravel.model.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.talbenix.croptravel.model.Passenger;

import java.util.ArrayList;

public class PassengerActionResult {
    @JSONField(name = "UserName")
    public String userName;

    @JSONField(name = "KeyIdActionList")
    public String keyIdActionListString;

    @JSONField(name = "FrequentTravellerList")
    public ArrayList<Passenger> frequentTravellerList;
}
