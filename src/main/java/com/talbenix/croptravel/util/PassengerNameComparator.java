/*
 * Sorts passengers by name in ascending order. Names that StringUtils.isEmpty reports as empty
 * come before every non-empty name.
 */
package com.talbenix.croptravel.util;

import com.talbenix.croptravel.model.Passenger;

import java.util.Comparator;

public class PassengerNameComparator  implements Comparator {

    @Override
    public int compare(Object obj1, Object obj2) {
        Passenger ob1= (Passenger) obj1;
        Passenger ob2= (Passenger) obj2;
        return compareNames(ob1,ob2);
    }

    /**
     * @param p1	需要比较的对象一
     * @param p2	需要比较的对象二
     * @return
     */
    public int compareNames(Passenger p1, Passenger p2){
        String name1 = p1.name;
        String name2 = p2.name;
        if(StringUtils.isEmpty(name1) && StringUtils.isEmpty(name2)){
            return 0;
        }
        if(StringUtils.isEmpty(name1)){
            return -1;
        }
        if(StringUtils.isEmpty(name2)){
            return 1;
        }
        // Compares UTF-16 code units, so uppercase sorts first ("Zoe" before "amy") and Chinese
        // names sort by code point, not by pinyin.
        return name1.compareTo(name2);
    }
}
