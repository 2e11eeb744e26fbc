/*
 * Null-tolerant string checks, a delimiter-based extractor and a repeated-fill check.
 */
package com.pay.cashierlib.flow;

/**
 * 字符串工具
 */
public class StringUtils {

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	public static boolean isBlank(String s) {
		return s == null || s.trim().length() == 0;
	}

	/**
	 * 取 open 与 close 之间的内容，找不到时返回 null。
	 */
	public static String extractBetween(String s, String open, String close) {
		if (s == null || open == null || close == null) {
			return null;
		}
		int start = s.indexOf(open);
		if (start == -1) {
			return null;
		}
		// The close search starts after open, so extractBetween("a[b]c", "[", "]") gives "b", and
		// "[]" gives an empty string.
		int end = s.indexOf(close, start + open.length());
		if (end == -1) {
			return null;
		}
		return s.substring(start + open.length(), end);
	}

	/**
	 * 卡号为空或只由同一个字符重复组成（如 "0000"）时视为无效的重复填充值。
	 */
	public static boolean isDuplicate(String s) {
		// Null, empty or whitespace-only input counts as duplicate.
		if (isBlank(s)) {
			return true;
		}
		return DeviceUtils.countMaxRepeatedChar(s) == s.length();
	}
}
