package com.na517.croptravel.model;

import com.a.a.a.b_2;

import java.io.Serializable;

/**
 * Paging header. All three counts are 0 until set.
 */
public class BasePage
  implements Serializable
{
  private static final long serialVersionUID = 1L;

  @b_2(b="PageIndex")
  public int pageIndex;

  @b_2(b="PageSize")
  public int pageSize;

  @b_2(b="TotalCount")
  public int totalCount;
}
