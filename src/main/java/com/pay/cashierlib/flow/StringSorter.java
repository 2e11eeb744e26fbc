package com.pay.cashierlib.flow;

import java.text.Collator;
import java.util.Arrays;
import java.util.Locale;

public class StringSorter {

	/**
	 * 根据字符类型来排序.
	 */
	public static void sortStrings(String[] strings) {
		// Sorts in place by English collation rather than by char code, so "b" sorts before "C".
		Arrays.sort(strings, Collator.getInstance(Locale.ENGLISH));
	}
}
