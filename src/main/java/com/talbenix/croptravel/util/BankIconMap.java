/*
 * Builds a new map from six bank codes to their drawable ids on every call. Callers may change it
 * without affecting each other, and a code that is not listed gets null from get.
 */
package com.talbenix.croptravel.util;

import java.util.HashMap;

import com.talbenix.croptravel.R;

/**
 * 银行代码（BankCode）到银行图标的对照。
 */
public final class BankIconMap {

	private BankIconMap() {
	}

	public static HashMap<String, Integer> getIconMap() {
		HashMap<String, Integer> map = new HashMap<String, Integer>();
		map.put("ICBC", R.drawable.bank_icbc);
		map.put("ABC", R.drawable.bank_abc);
		map.put("BOC", R.drawable.bank_boc);
		map.put("CCB", R.drawable.bank_ccb);
		map.put("CMB", R.drawable.bank_cmb);
		map.put("BCOM", R.drawable.bank_bcom);
		return map;
	}
}
