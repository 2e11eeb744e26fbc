/*
 * Value helpers: trimming a trailing zero from a number string, and checking that passengers'
 * insurance keyIds agree.
 */
package com.talbenix.croptravel.util;

import com.talbenix.croptravel.model.Passenger;

import java.util.ArrayList;

public class ValueUtils {

    /**
     * 去除字符串末尾的多余的"0"
     *
     * @param str 价格等Double类型数值
     */
    public static String trimTrailingZeros(String str) {
        // Removes at most one trailing zero per call, and only after a decimal point: "100" is
        // kept, "12.0" becomes "12", "12.50" becomes "12.5" and "12.00" becomes "12.0".
        if (str.endsWith("0")) {
            if (str.indexOf(".") == -1 || str.indexOf(".") >= str.lastIndexOf("0")) {
                return str;
            }
            if (str.lastIndexOf("0") - str.indexOf(".") == 1) {
                str = str.substring(0, str.lastIndexOf("."));
            } else {
                str = str.substring(0, str.length() - 1);
            }
        }
        return str;
    }

    /**
     * 判断所有乘机人是否拥有相同的保险号
     *
     * @param passengers 乘机人列表
     * @return result
     */
    public static boolean hasSameInsuranceKeyId(ArrayList<Passenger> passengers) {
        boolean result = true;
        String insuranceKeyId = "0"; // 保险keyId
        String tempId;
        int passengersSize = passengers.size();
        for (int i = 0; i < passengersSize; i++) {
            // Passengers with no insurance or with KeyID "0" are skipped. The first other KeyID
            // becomes the reference, and any KeyID that differs from it gives false. An empty list
            // gives true.
            if (passengers.get(i).Insurance != null && !passengers.get(i).Insurance.KeyID.equals("0")) {
                tempId = passengers.get(i).Insurance.KeyID;
                if (!"0".equals(insuranceKeyId)) {
                    if (!insuranceKeyId.equals(tempId)) {
                        result = false;
                        break;
                    }
                } else {
                    insuranceKeyId = tempId;
                }
            }
        }
        return result;
    }
}
