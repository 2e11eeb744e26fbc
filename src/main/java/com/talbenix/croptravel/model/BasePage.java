/*
 * Serializable paging header whose fields bind TotalCount, PageIndex and PageSize from JSON.
 */
package com.talbenix.croptravel.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class BasePage implements Serializable{
    private static final long serialVersionUID = 1L;
    @JSONField(name = "TotalCount")
    public int totalCount;
    @JSONField(name = "PageIndex")
    public int pageIndex;
    @JSONField(name = "PageSize")
    public int pageSize;
}
