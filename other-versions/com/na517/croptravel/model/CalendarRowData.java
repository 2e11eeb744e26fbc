/*
 * One calendar row of seven day cells, each with display text and an integer value.
 */
package com.na517.croptravel.model;

import android.text.SpannableStringBuilder;

public class CalendarRowData
{
  public SpannableStringBuilder[] dayText = new SpannableStringBuilder[7];
  public int[] dayValue = new int[7];

  /**
   * Fills every text slot with an empty builder, so none of the seven entries is null after
   * construction.
   */
  public CalendarRowData()
  {
    for (int i = 0; ; i++)
    {
      if (i >= 7)
        return;
      this.dayText[i] = new SpannableStringBuilder();
    }
  }
}
