/*
 * Contact entry that adds address, postcode, delivery type and a selection flag to the base
 * contact parameters. It can parse a list of contacts from a JSON array string and can store or
 * load one default contact's name and phone in named preferences.
 */
package com.na517.croptravel.model;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.JSON;
import com.na517.croptravel.model.param.BaseContactsParam;
import com.na517.croptravel.util.PreferenceHelper;
import com.na517.croptravel.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class Contacts extends BaseContactsParam
  implements Serializable
{
  /**
   * Preference keys used by the read and save helpers.
   */
  public static final String DEFALUT_NAME = "defalut.name";
  public static final String DEFALUT_POS = "defalut.postion";
  public static final String DEFALUT_TEL = "defalut.tel";
  private static final long serialVersionUID = 1L;

  @JSONField(name = "Address")
  private String address;

  @JSONField(name = "PostCode")
  private String addressCode;

  /**
   * Delivery type as an integer code from "DeliveryType".
   */
  @JSONField(name = "DeliveryType")
  private int mailType;
  /**
   * Has no annotation, so it is keyed by its field name.
   */
  private String selected;

  /**
   * Returns null when the input is null or empty, or when binding to Contacts throws. Otherwise
   * the text is parsed as a generic array, serialised back to a string and then parsed again into
   * Contacts objects.
   */
  public static ArrayList<Contacts> parseContactInfo(String contactString)
  {
    ArrayList list = null;
    if (!StringUtils.isEmpty(contactString))
    {
      Log.e("ConfigUtils", "contactString=" + contactString);
      com.alibaba.fastjson.JSONArray array = JSON.parseArray(contactString);
      try
      {
        list = (ArrayList)JSON.parseArray(array.toString(), Contacts.class);
      }
      catch (Exception e)
      {
        e.printStackTrace();
        list = null;
      }
    }
    return list;
  }

  /**
   * Returns a contact only when both the stored name and the stored phone are non-empty. For
   * example, a saved name with no phone gives null, not a contact with only a name.
   */
  public static Contacts readDefalutContactsSharedPrefs(Context context, String prefsName)
  {
    PreferenceHelper preferences = new PreferenceHelper(context, prefsName);
    Contacts contacts = null;
    String str = preferences.getString("defalut.name", null);
    if (!TextUtils.isEmpty(str))
    {
      Contacts defaultContacts = new Contacts();
      defaultContacts.setName(str);
      String strTel = preferences.getString("defalut.tel", null);
      if (!TextUtils.isEmpty(strTel))
      {
        defaultContacts.setTel(strTel);
        contacts = defaultContacts;
      }
    }
    return contacts;
  }

  /**
   * Writes the name and phone under the same keys the read method uses; address fields are not
   * saved.
   */
  public static void saveDefalutContactsSharedPrefs(Context context, Contacts contacts, String prefsName)
  {
    PreferenceHelper preferences = new PreferenceHelper(context, prefsName);
    preferences.putString("defalut.name", contacts.getName());
    preferences.putString("defalut.tel", contacts.getTel());
  }

  public String getAddress()
  {
    return this.address;
  }

  public String getAddressCode()
  {
    return this.addressCode;
  }

  public int getMailType()
  {
    return this.mailType;
  }

  public String getSelected()
  {
    return this.selected;
  }

  public void setAddress(String address)
  {
    this.address = address;
  }

  public void setAddressCode(String addressCode)
  {
    this.addressCode = addressCode;
  }

  public void setMailType(int mailType)
  {
    this.mailType = mailType;
  }

  public void setSelected(String selected)
  {
    this.selected = selected;
  }
}
