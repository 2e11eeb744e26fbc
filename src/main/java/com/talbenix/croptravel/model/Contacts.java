/*
 * Contact entity that adds address, postcode, selection and delivery-type fields to
 * BaseContactsParam, bound from JSON by their annotated keys. parseContactInfo turns a JSON array
 * string into a list of Contacts. The two static SharedPreferences helpers write and read a
 * default contact's name and phone under fixed keys, in a prefs file named by the caller. The read
 * side returns a contact only when both values are non-empty, so a half-filled entry reads back as
 * null.
 */
package com.talbenix.croptravel.model;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.talbenix.croptravel.model.param.BaseContactsParam;
import com.talbenix.croptravel.util.PreferenceHelper;
import com.talbenix.croptravel.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 联系人类
 */
public class Contacts extends BaseContactsParam implements Serializable{
	private static final long serialVersionUID = 1L;
	public static final String DEFALUT_POS = "defalut.postion";
	/**
	 * These keys store the default contact's name and phone in the caller-named prefs file.
	 */
	public static final String DEFALUT_NAME = "defalut.name";
	public static final String DEFALUT_TEL = "defalut.tel";

	@JSONField(name = "Address")
	private String address;

	@JSONField(name = "PostCode")
	private String addressCode;

	/**
	 * Has no JSONField, so it binds under its own name "selected".
	 */
	private String selected;
	
	/**
	 * Bound from the JSON key "DeliveryType".
	 */
	@JSONField(name = "DeliveryType")
	private int mailType;
	
	/**
	 * Returns null when the input is empty and also when the typed parse inside the try throws.
	 * For example, [{"Address":"x"}] yields one Contacts whose address is "x".
	 */
	public static ArrayList<Contacts> parseContactInfo(String contactString){
		ArrayList<Contacts> contactList = null;
		if (!StringUtils.isEmpty(contactString)) {
			Log.e("ConfigUtils", "contactString=" + contactString);
			// This first parse runs outside the try, so malformed JSON throws here instead of
			// giving null.
			com.alibaba.fastjson.JSONArray jsonElement = JSON.parseArray(contactString);
			try {
				// Re-serializes the generic array and maps each element onto Contacts through its
				// JSONField names.
				contactList = (ArrayList<Contacts>) JSON.parseArray(jsonElement.toString(),
						Contacts.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return contactList;
	}
	
	
	public static Contacts readDefalutContactsSharedPrefs(Context mContext,
			String prefsName) {
		Contacts defaultContacts = null;
		PreferenceHelper preferenceHelper = new PreferenceHelper(mContext,
				prefsName);
		String name = preferenceHelper.getString(DEFALUT_NAME,
				null);
		// An empty name returns null without reading the phone.
		if (!TextUtils.isEmpty(name)) {
			Contacts contacts = new Contacts();
			contacts.setName(name);
			String tel = preferenceHelper
					.getString(DEFALUT_TEL, null);
			// 姓名和电话都有时才返回默认联系人
			if (!TextUtils.isEmpty(tel)) {
				contacts.setTel(tel);
				defaultContacts = contacts;
			}
		}
		return defaultContacts;
	}

	/**
	 * Overwrites both keys in the named file; defaultContacts must not be null.
	 */
	public static void saveDefalutContactsSharedPrefs(Context mContext,
			Contacts defaultContacts,String prefsName) {
		PreferenceHelper preferenceHelper = new PreferenceHelper(mContext,
				prefsName);
		preferenceHelper.putString(DEFALUT_NAME,
				defaultContacts.getName());
		preferenceHelper.putString(DEFALUT_TEL,
				defaultContacts.getTel());
	}

	public String getAddress() {
		return address;
	}

	public String getAddressCode() {
		return addressCode;
	}
	
	public int getMailType() {
		return mailType;
	}

	public String getSelected() {
		return selected;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAddressCode(String addressCode) {
		this.addressCode = addressCode;
	}

	public void setMailType(int mailType) {
		this.mailType = mailType;
	}

	public void setSelected(String selected) {
		this.selected = selected;
	}
	
}
