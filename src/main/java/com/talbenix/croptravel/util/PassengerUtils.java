/*
 * Stateless helpers over Passenger lists and the PassengerDao store. generateKeyId appends a fixed
 * suffix that hasGeneratedKeyId tests for, and copyAll applies the serialization deep copy of copy
 * to each element. The three duplicate helpers have different effects: removeDuplicates changes
 * only the list, removeDuplicateKeyIds touches only the store, and removeSortedDuplicates does
 * both.
 */
package com.talbenix.croptravel.util;

import android.util.Log;

import com.talbenix.croptravel.model.Passenger;
import com.talbenix.croptravel.util.database.PassengerDao;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 乘机人工具类
 */
public class PassengerUtils {

    /**
     * 获取乘机人列表中的成人个数（儿童和婴儿不计算在内）
     *
     * @return adultCount
     */
    public static int countAdults(ArrayList<Passenger> mPassengers) {
        int adultCount = 0;
        for (int i = 0; i < mPassengers.size(); i++) {
            // Only a pType of "0" counts as an adult; any other value, including null, is skipped.
            if ("0".equals(mPassengers.get(i).pType))
                adultCount++;
        }
        return adultCount;
    }

    /**
     * 重复KeyId的乘机人在数据库中先删除再插入，返回重复的个数
     */
    public static int removeDuplicateKeyIds(ArrayList<Passenger> mData, PassengerDao repository) {
        int result = 0;
        // Each matching pair counts once, so three entries sharing a keyId give 3, from pairs
        // (0,2), (0,1) and (1,2). The later entry of each pair is deleted from the store and
        // inserted again; mData itself does not change.
        for (int i = 0; i < mData.size() - 1; i++) {
            for (int j = mData.size() - 1; j > i; j--) {
                if (mData.get(j).keyId.equals(mData.get(i).keyId)) {
                    AppLog.logInfoTagged("TAG", "重复的KeyId对应的名字:  " + mData.get(j).name);
                    AppLog.logInfoTagged("TAG", "重复的KeyId对应的modifyTime:  " + mData.get(j).modifyTime);
                    Passenger delPass = mData.get(j);
                    repository.delete(delPass);
                    repository.insert(delPass);
                    result++;
                }
            }
        }
        return result;
    }

    /**
     * Changes and returns the same passenger: it stamps modifyTime, sets qpy to the full pinyin of
     * name and sets jpy to the initials of name in upper case.
     */
    public static Passenger fillNameFields(Passenger passenger) {
        passenger.modifyTime = DateUtil.currentTime();
        passenger.qpy = PinyinHelper.getFullPinyin(passenger.name);
        passenger.jpy = PinyinHelper.getInitials(passenger.name).toUpperCase(Locale.getDefault());
        return passenger;
    }

    public static String generateKeyId() {
        // A 12-digit timestamp to the second plus the fixed suffix, so two calls within the same
        // second return the same id.
        return DateUtil.currentTime("yyMMddHHmmss") + "1234567aa011047";
    }

    /**
     * 过滤被选择的乘机人名单
     *
     * @param passengers
     * @return data
     */
    public static ArrayList<Passenger> filterSelected(List<Passenger> passengers) {
        ArrayList<Passenger> data = new ArrayList<>();
        // A null or empty input gives an empty list; otherwise the selected passengers keep their
        // input order.
        if (passengers != null && passengers.size() > 0) {
            int size = passengers.size();
            for (int i = 0; i < size; i++) {
                Passenger item = passengers.get(i);
                if (item.selected) {
                    data.add(item);
                }
            }
            return data;
        }
        return data;
    }

    /**
     * 判断是否是相同的乘机人
     *
     * @param person1 乘机人1
     * @param person2
     * @return isTheSame
     */
    public static boolean isSamePassenger(Passenger person1, Passenger person2) {
        boolean isTheSame = false;
        if (person1 == null || person2 == null) {
            return isTheSame;
        }

        // Two passengers match only when name, idType, idNumber, phoneNo and pType are all equal;
        // a null argument gives false.
        if (person1.name.equals(person2.name) && person1.idType == person2.idType && person1.idNumber.equals(person2.idNumber)
                && person1.phoneNo.equals(person2.phoneNo) && person1.pType.equals(person2.pType)) {
            isTheSame = true;
        }
        return isTheSame;
    }

    /**
     * 判断当前证件号对应的年龄是否小于等于指定的岁数
     *
     * @param id     证件号
     * @param idType 证件类型
     * @param age    指定的岁数
     * @return 当前证件号对应的年龄是否小于等于指定的岁数
     */
    public static boolean isIdWithinAge(String id, int idType, int age) {
        int passengerBirYear;
        int passengerBirMonth;
        int passengerBirDay;
        AppLog.logInfoTagged("TIME", "id 字符串为：" + id + "type: " + idType);
        // For type 0 the id must be 18 characters long, with the birth date as yyyyMMdd at
        // positions 6 to 13. Any other type must be year-month-day, split at its first and last
        // hyphen. Non-numeric parts make parseInt throw out of this method.
        if (idType == 0) {
            if (id.length() != 18) {
                return false;
            }
            passengerBirYear = Integer.parseInt(id.substring(6, 10));
            passengerBirMonth = Integer.parseInt(id.substring(10, 12));
            passengerBirDay = Integer.parseInt(id.substring(12, 14));
        } else {
            if (!id.contains("-")) {
                return false;
            }
            passengerBirYear = Integer.parseInt(id.substring(0, id.indexOf("-")));
            passengerBirMonth = Integer.parseInt(id.substring(id.indexOf("-") + 1, id.lastIndexOf("-")));
            passengerBirDay = Integer.parseInt(id.substring(id.lastIndexOf("-") + 1));
        }

        Calendar c = Calendar.getInstance();
        int currentYear = c.get(Calendar.YEAR);
        int currentMonth = c.get(Calendar.MONTH) + 1;
        int currentDay = c.get(Calendar.DAY_OF_MONTH);

        // The year difference decides first, then the month, then the day; on the birthday itself
        // the result is still true. Example with age 2 and a year difference of 2: for birth month
        // 6 day 15, the result is true on current month 6 day 15 and false from day 16.
        if (currentYear - passengerBirYear > age) {
            return false;
        } else if (currentYear - passengerBirYear < age) {
            return true;
        } else if (currentMonth > passengerBirMonth) {
            return false;
        } else if (currentMonth < passengerBirMonth) {
            return true;
        } else if (currentDay <= passengerBirDay) {
            return true;
        } else {
            return false;
        }
    }

    public static ArrayList<Passenger> removeDuplicates(final ArrayList<Passenger> setAll) {
        // 去除列表中相同的乘机人
        for (int i = 0; i < setAll.size() - 1; i++) {
            // j counts downward, so removing entry j never shifts an index still to be visited,
            // and the first of any equal passengers stays. Equality is Passenger.equals, and the
            // same list object is returned.
            for (int j = setAll.size() - 1; j > i; j--) {
                if (setAll.get(j).equals(setAll.get(i))) {
                    setAll.remove(j);
                }
            }
        }

        return setAll;
    }


    public static ArrayList<Passenger> removeSortedDuplicates(final ArrayList<Passenger> setAll, PassengerDao repository) {
        Log.e("TM", "排序后大小removeDuplicate1 list.size=" + setAll.size());
        // Only pairs with the same idNumber, ignoring case, are compared with equals, and the
        // later passenger of an equal pair is flagged isRemoved. Flagged passengers are deleted
        // from the store and left out of a new result list, and the flag stays set on those
        // objects.
        for (int i = 0; i < setAll.size(); i++) {
            Passenger p1 = setAll.get(i);
            for (int j = i + 1; j < setAll.size(); j++) {
                Passenger p2 = setAll.get(j);
                if (p1.idNumber.equalsIgnoreCase(p2.idNumber)) {
                    //身份证相同,进一步判断信息是否相同.
                    boolean isEqual = p1.equals(p2);
                    if (isEqual) {
                        p2.isRemoved = true;
                    }
                }
            }
        }
        ArrayList<Passenger> resultList = new ArrayList<>();
        for (Passenger p : setAll) {
            if (!p.isRemoved) {
                resultList.add(p);
            } else {
                //删除数据库中的乘机人
                repository.delete(p);
            }
        }
        Log.e("TM", "去重后大小removeDuplicate1 list.size=" + resultList.size());
        return resultList;
    }


    /**
     * 是否为本地生成的KeyId
     *
     * @param passenger
     * @return
     */
    public static boolean hasGeneratedKeyId(Passenger passenger) {
        // True only for a non-empty keyId that ends in the suffix generateKeyId appends.
        return !StringUtils.isEmpty(passenger.keyId) && passenger.keyId.endsWith("1234567aa011047");
    }

    /**
     * 乘客的独立副本（连同保险等所含对象），改动副本不影响原对象。
     */
    public static Passenger copy(Passenger passenger) {
        // Round-trips the passenger through Java serialization, so Passenger and everything it
        // references must be Serializable; any failure is rethrown as IllegalStateException.
        try {
            java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
            java.io.ObjectOutputStream out = new java.io.ObjectOutputStream(bytes);
            out.writeObject(passenger);
            out.close();
            return (Passenger) new java.io.ObjectInputStream(
                    new java.io.ByteArrayInputStream(bytes.toByteArray())).readObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 每个乘客的副本，顺序不变。
     */
    public static ArrayList<Passenger> copyAll(List<Passenger> passengers) {
        ArrayList<Passenger> copies = new ArrayList<Passenger>();
        for (Passenger p : passengers) {
            copies.add(copy(p));
        }
        return copies;
    }
}
