/*
 * Holds one red-packet share entry, a time and a user name, and parses a JSON array text into a
 * list of them.
 */
package com.talbenix.croptravel.model;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.talbenix.croptravel.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class UserRedPackageInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String time;
    public String userName;

    /**
     * Returns null for null or empty input, and also returns null when the typed conversion fails.
     * Otherwise the text is parsed once into a JSONArray, turned back into a string and parsed
     * again as UserRedPackageInfo, so "[{\"time\":\"t\",\"userName\":\"u\"}]" yields a list with
     * one item.
     */
    public static ArrayList<UserRedPackageInfo> parseShareInfo(String result) {
        ArrayList<UserRedPackageInfo> list = null;
        if (!StringUtils.isEmpty(result)) {
            // Logs the whole input at error level under the "ConfigUtils" tag on every non-empty
            // call.
            Log.e("ConfigUtils", "orderString=" + result);
            // This parse sits outside the try, so a malformed string throws from here to the
            // caller rather than returning null.
            JSONArray jsonTree = JSON.parseArray(result);
            try {
                list = (ArrayList<UserRedPackageInfo>) JSON.parseArray(jsonTree.toString(), UserRedPackageInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
                list = null;
            }
        }
        return list;
    }
}
