/*
 * Holds an employee's name, phone, key id and review status as fastjson-mapped fields. Two static
 * helpers turn a status into a display label and a text color. The helpers read only their
 * arguments, never an instance, and they treat status 2 differently: it gets its own label but
 * falls back to the default color.
 */
package com.talbenix.croptravel.model;

import android.content.Context;

import com.alibaba.fastjson.annotation.JSONField;
import com.talbenix.croptravel.R;

import java.io.Serializable;

public class Employee
  implements Serializable
{
  private static final long serialVersionUID = 1L;

  @JSONField(name = "EmName")
  public String emName;

  @JSONField(name = "EmPhone")
  public String emPhone;

  /**
   * An unset emStatus is 0, so both helpers treat it as 未审核 and show it in red.
   */
  @JSONField(name = "EmStatus")
  public int emStatus;

  @JSONField(name = "EmKeyID")
  public String keyId;

  /**
   * Statuses 0, 1 and 2 each map to a fixed label. Any other value returns "".
   */
  public static String getEmStatusStr(int status)
  {
    String str = "";
    switch (status)
    {
    case 0:
      str = "未审核";
      break;
    case 1:
      str = "已审核";
      break;
    case 2:
      str = "已拒绝";
      break;
    default:
      break;
    }
    return str;
  }

  /**
   * 0 gives font_red_color and 1 gives green. Every other status, including 2, falls back to
   * light_black.
   */
  public static int getShowColorBySta(Context context, int status)
  {
    int i;
    switch (status)
    {
    case 0:
      i = context.getResources().getColor(R.color.font_red_color);
      break;
    case 1:
      i = context.getResources().getColor(R.color.green);
      break;
    default:
      i = context.getResources().getColor(R.color.light_black);
      break;
    }
    return i;
  }
}
