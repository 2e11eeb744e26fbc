/*
 * Splits a comma-separated list of keyId*dataType entries into SimplePassengerAction objects, in
 * input order.
 */
package com.talbenix.croptravel.util;

import com.talbenix.croptravel.model.SimplePassengerAction;

import java.util.ArrayList;

/**
 * @ClassName: SimplePassengerParser
 * @Description:解析KeyId
 */

public class SimplePassengerParser {

    public ArrayList<SimplePassengerAction> parseKeyIdList(String str) {
        String[] keyIds = str.split("\\,");
        int keyIdsSize = keyIds.length;
        ArrayList<SimplePassengerAction> simplePassengers = new ArrayList<>();
        for (int i = 0; i < keyIdsSize; i++) {
            SimplePassengerAction passenger = new SimplePassengerAction();
            // Example: "A1*2,B3*1" gives (A1, 2) and (B3, 1). An entry without "*" makes substring
            // throw, and a non-numeric type makes valueOf throw; neither is caught here.
            passenger.keyId = keyIds[i].substring(0,
                    keyIds[i].indexOf("*"));
            passenger.dataType = Integer.valueOf(keyIds[i].substring(
                    keyIds[i].indexOf("*") + 1, keyIds[i].length()));
            simplePassengers.add(passenger);
        }
        return simplePassengers;
    }
}
