/*
 * Builds the option rows for three flight-list filters: stops, departure time and cabin class.
 * Each static builder returns a new list. Its first entry is the "no limit" option, already
 * selected, and every entry's type field matches the filter group (1 stops, 2 departure time, 3
 * cabin). Because each call makes fresh objects, a caller can flip isSelected on its own list
 * without touching any other list. Only the departure-time buckets are marked multi-selectable.
 * Stop and cabin options, and every "no limit" row, are single choice.
 */
package com.talbenix.croptravel.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Fliter implements Serializable {

    private static final long serialVersionUID = 1L;

    public int type; // 1:经停,2:起飞时间,3:舱位
    public String value;
    /**
     * Selection state, which the caller changes. Only the "no limit" row of each new list starts
     * as true.
     */
    public boolean isSelected;
    /**
     * True only for the four departure-time buckets, so several of them can be chosen together.
     * The "no limit" row of every group stays single-choice.
     */
    public boolean isMultSelect;// 是否可以多选

    /**
     * 返回筛选条件-仓位
     */
    public static ArrayList<Fliter> getSpaceList() {
        ArrayList<Fliter> fliterList = new ArrayList<Fliter>();
        Fliter mFliter = new Fliter();
        mFliter.type = 3;
        mFliter.value = "不限";
        mFliter.isMultSelect = false;
        mFliter.isSelected = true;
        fliterList.add(mFliter);

        // The variable is reused, but a new object is created each time, so the list entries never
        // share one instance.
        mFliter = new Fliter();
        mFliter.type = 3;
        mFliter.value = "头等/商务舱";
        mFliter.isMultSelect = false;
        mFliter.isSelected = false;
        fliterList.add(mFliter);

        mFliter = new Fliter();
        mFliter.type = 3;
        mFliter.value = "经济舱";
        mFliter.isMultSelect = false;
        mFliter.isSelected = false;
        fliterList.add(mFliter);

        return fliterList;
    }

    /**
     * 返回筛选条件-经停
     */
    public static ArrayList<Fliter> getJinList() {

        ArrayList<Fliter> fliterList = new ArrayList<Fliter>();

        Fliter mFliter = new Fliter();
        mFliter.type = 1;
        mFliter.value = "不限";
        mFliter.isMultSelect = false;
        mFliter.isSelected = true;
        fliterList.add(mFliter);

        mFliter = new Fliter();
        mFliter.type = 1;
        mFliter.value = "仅直达";
        mFliter.isMultSelect = false;
        mFliter.isSelected = false;
        fliterList.add(mFliter);

        return fliterList;

    }

    /**
     * 返回筛选条件-起飞时间
     */
    public static ArrayList<Fliter> getTakeOffList() {

        ArrayList<Fliter> fliterList = new ArrayList<Fliter>();

        Fliter mFliter = new Fliter();
        mFliter.type = 2;
        mFliter.value = "不限";
        mFliter.isMultSelect = false;
        mFliter.isSelected = true;
        fliterList.add(mFliter);

        mFliter = new Fliter();
        mFliter.type = 2;
        mFliter.value = "上午(06:00-11:59)";
        // The time buckets are multi-select, unlike the "no limit" row above them.
        mFliter.isMultSelect = true;
        mFliter.isSelected = false;
        fliterList.add(mFliter);

        mFliter = new Fliter();
        mFliter.type = 2;
        mFliter.value = "中午(12:00-12:59)";
        mFliter.isMultSelect = true;
        mFliter.isSelected = false;
        fliterList.add(mFliter);

        mFliter = new Fliter();
        mFliter.type = 2;
        mFliter.value = "下午(13:00-18:59)";
        mFliter.isMultSelect = true;
        mFliter.isSelected = false;
        fliterList.add(mFliter);

        mFliter = new Fliter();
        mFliter.type = 2;
        mFliter.value = "晚上(19:00-23:59)";
        mFliter.isMultSelect = true;
        mFliter.isSelected = false;
        fliterList.add(mFliter);

        return fliterList;

    }

}
