/*
 * Carries a page index, page size and total count as plain public ints, which fastjson reads and
 * writes under the keys PageIndex, PageSize and TotalCount.
 */
package com.na517.croptravel.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * Paging header. All three counts are 0 until set.
 */
public class BasePage
  implements Serializable
{
  private static final long serialVersionUID = 1L;

  @JSONField(name = "PageIndex")
  public int pageIndex;

  @JSONField(name = "PageSize")
  public int pageSize;

  @JSONField(name = "TotalCount")
  public int totalCount;
}
