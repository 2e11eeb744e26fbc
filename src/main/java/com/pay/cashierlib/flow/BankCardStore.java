package com.pay.cashierlib.flow;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.pay.cashierlib.model.PayResult;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 绑定卡信息存储处理类
 */
public class BankCardStore {

	/**
	 * Maps bank codes to drawable ids, looked up by resource name.
	 */
	public static HashMap<String, Integer> getBankIconMap(Context context) {
		HashMap<String, Integer> bankIcons = new HashMap<String, Integer>();
		bankIcons.put("GDB", ResourceHelper.getResId(context, "drawable", "gfyh"));
		bankIcons.put("HXB", ResourceHelper.getResId(context, "drawable", "hxyh"));
		bankIcons.put("BCM", ResourceHelper.getResId(context, "drawable", "jtyh"));
		bankIcons.put("PAB", ResourceHelper.getResId(context, "drawable", "payh"));
		bankIcons.put("SPDB", ResourceHelper.getResId(context, "drawable", "pfyh"));
		bankIcons.put("SDB", ResourceHelper.getResId(context, "drawable", "szfzyh"));
		bankIcons.put("CIB", ResourceHelper.getResId(context, "drawable", "xyyh"));
		bankIcons.put("CEB", ResourceHelper.getResId(context, "drawable", "zggdyh"));
		bankIcons.put("ICBC", ResourceHelper.getResId(context, "drawable", "zggsyh"));
		bankIcons.put("CCB", ResourceHelper.getResId(context, "drawable", "zgjsyh"));
		bankIcons.put("CMBC", ResourceHelper.getResId(context, "drawable", "zgmsyh"));
		bankIcons.put("ABC", ResourceHelper.getResId(context, "drawable", "zgnyyh"));
		bankIcons.put("BOC", ResourceHelper.getResId(context, "drawable", "zgyh"));
		bankIcons.put("PSBC", ResourceHelper.getResId(context, "drawable", "zgyzcxyh"));
		bankIcons.put("CMB", ResourceHelper.getResId(context, "drawable", "zsyh"));
		bankIcons.put("CITIC", ResourceHelper.getResId(context, "drawable", "zxyh"));
		return bankIcons;
	}

	/**
	 * 持久化绑定卡信息.
	 */
	public static void saveBankCard(Context context, PayResult comResult) {
		SharedPreferences preferences = context.getSharedPreferences("card_info", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		// All cards are stored as one serialized string under "bankInfo" in the private
		// "card_info" preferences.
		String cardInfo = preferences.getString("bankInfo", "");
		boolean repeat = false;
		JSONArray array = new JSONArray();
		try {
			if (!StringUtils.isBlank(cardInfo)) {
				array = JSON.parseArray(cardInfo);
				int size = array.size();
				for (int i = 0; i < size; i++) {
					PayResult pm = JSON.toJavaObject(array.getJSONObject(i), PayResult.class);
					// A card counts as a duplicate when its description matches a stored one. The
					// first match stops the scan, and nothing is written.
					if (comResult.description.equals(pm.description)) {
						repeat = true;
						break;
					}
				}
			}
		} catch (Exception e) {
			// A failure while reading leaves repeat false, so the card is still appended. It goes
			// either to whatever was parsed before the failure or to a new empty array.
			e.printStackTrace();
		}

		if (!repeat) {
			array.add(comResult);
			editor.putString("bankInfo", array.toJSONString());
			// commit() writes synchronously before returning.
			editor.commit();
		}
	}

	public static ArrayList<PayResult> loadBankCards(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("card_info", Context.MODE_PRIVATE);
		String cardInfo = preferences.getString("bankInfo", "");
		JSONArray array = JSON.parseArray(cardInfo);

		ArrayList<PayResult> resultBindList = new ArrayList<PayResult>();
		// When nothing can be read, an empty list is returned. Otherwise the cards come back in
		// stored order.
		if (array != null) {
			int size = array.size();
			for (int i = 0; i < size; i++) {
				resultBindList.add(JSON.parseObject(array.getJSONObject(i).toJSONString(), PayResult.class));
			}
			return resultBindList;
		}
		return resultBindList;
	}
}
