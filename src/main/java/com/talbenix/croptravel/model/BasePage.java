package com.talbenix.croptravel.model;

import com.a.a.a.b_2;

import java.io.Serializable;

/**
 * All counters default to 0 when not set.
 */
public class BasePage implements Serializable{
    private static final long serialVersionUID = 1L;
    @b_2(b = "TotalCount")
    public int totalCount;
    @b_2(b = "PageIndex")
    public int pageIndex;
    @b_2(b = "PageSize")
    public int pageSize;
}
