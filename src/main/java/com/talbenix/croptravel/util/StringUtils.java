/*
 * String helpers for emptiness tests, substring search, stream reading, input checks and masking
 * of accounts and phone numbers. checkName is the only one with a side effect: it shows a toast
 * through ToastUtils for the first rule a name breaks.
 */
package com.talbenix.croptravel.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import android.content.Context;

import com.talbenix.croptravel.R;

/**
 * 字符串工具类
 */
public final class StringUtils {

	private StringUtils() {
	}

	/** null 或长度为 0 */
	public static boolean isEmpty(CharSequence str) {
		return str == null || str.length() == 0;
	}

	public static boolean isNotEmpty(CharSequence str) {
		return !isEmpty(str);
	}

	/** null、长度为 0 或只有空白字符 */
	public static boolean isBlank(CharSequence str) {
		if (str == null) {
			return true;
		}
		for (int i = 0; i < str.length(); i++) {
			// Character.isWhitespace treats the full-width space as blank, but not the
			// non-breaking space U+00A0.
			if (!Character.isWhitespace(str.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	/** 首字母大写 */
	public static String capitalize(String str) {
		if (isEmpty(str)) {
			return str;
		}
		// Example: "abc" gives "Abc"; the rest of the string is untouched.
		return Character.toUpperCase(str.charAt(0)) + str.substring(1);
	}

	/** open 与其后第一个 close 之间的文字；找不到时为 null */
	public static String substringBetween(String str, String open, String close) {
		if (str == null || open == null || close == null) {
			return null;
		}
		int start = str.indexOf(open);
		if (start != -1) {
			// The search for close starts after open, so open and close may be the same text:
			// "[a][b]" with "[" and "]" gives "a".
			int end = str.indexOf(close, start + open.length());
			if (end != -1) {
				return str.substring(start + open.length(), end);
			}
		}
		return null;
	}

	/** 读完输入流（UTF-8）并关闭它 */
	public static String readStream(InputStream is) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int len;
			while ((len = is.read(buf)) != -1) {
				out.write(buf, 0, len);
			}
			// Bytes are decoded once, after the whole stream is read, so a multi-byte character
			// split across two reads stays whole.
			return new String(out.toByteArray(), "UTF-8");
		} finally {
			// The stream is closed even when reading fails.
			is.close();
		}
	}

	/** 同 readStream，读取失败时返回 null */
	public static String streamToString(InputStream is) {
		try {
			return readStream(is);
		} catch (IOException e) {
			// Read errors and an IOException from closing both end here as null.
			return null;
		}
	}

	/** 密码：6 到 20 位 */
	public static boolean isValidPassword(String pwd) {
		// Length is counted in UTF-16 chars, and the content itself is not checked.
		return pwd != null && pwd.length() >= 6 && pwd.length() <= 20;
	}

	/**
	 * 检查姓名，不合格时提示原因。
	 * 
	 * @return 0 合格；1 为空；2 少于 2 个字；3 多于 20 个字；4 含有汉字、字母、空格和“/”以外的字符
	 */
	public static int checkName(Context context, String name) {
		// The blank check comes first, so null never reaches the length tests. Each check shows
		// one toast and stops.
		if (isBlank(name)) {
			ToastUtils.show(context, R.string.book_add_passengers_name_null);
			return 1;
		}
		if (name.length() < 2) {
			ToastUtils.show(context, R.string.book_add_passengers_name_error2);
			return 2;
		}
		if (name.length() > 20) {
			ToastUtils.show(context, R.string.book_add_passengers_name_error3);
			return 3;
		}
		// Example: "张3" passes the length checks but fails here with 4.
		if (!name.matches("[\\u4e00-\\u9fa5A-Za-z /]+")) {
			ToastUtils.show(context, R.string.book_add_passengers_name_error);
			return 4;
		}
		return 0;
	}

	/** 账号每 4 位加一个空格，便于阅读 */
	public static String formatAccount(String account) {
		if (isEmpty(account)) {
			return account;
		}
		// Existing spaces are dropped and the characters regrouped: "6222 0212345" becomes "6222
		// 0212 345".
		String plain = account.replace(" ", "");
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < plain.length(); i++) {
			if (i > 0 && i % 4 == 0) {
				sb.append(' ');
			}
			sb.append(plain.charAt(i));
		}
		return sb.toString();
	}

	/** 显示用的账号：只留前 4 位和后 4 位，中间（空格除外）换成 * */
	public static String toDisplayAccount(String account) {
		if (isEmpty(account)) {
			return account;
		}
		int digits = account.replace(" ", "").length();
		// Eight or fewer non-space characters leave nothing to hide, so the input is returned as
		// given.
		if (digits <= 8) {
			return account;
		}
		StringBuilder sb = new StringBuilder();
		int n = 0;
		for (int i = 0; i < account.length(); i++) {
			char c = account.charAt(i);
			if (c == ' ') {
				sb.append(c);
				continue;
			}
			// n counts only non-space characters, so spaces stay in place: "1234 5678 9012" gives
			// "1234 **** 9012".
			sb.append(n < 4 || n >= digits - 4 ? c : '*');
			n++;
		}
		return sb.toString();
	}

	/** 手机号中间 4 位换成 *：138****1234 */
	public static String maskPhone(String phone) {
		// Anything but exactly 11 characters is returned unchanged.
		if (phone == null || phone.length() != 11) {
			return phone;
		}
		return phone.substring(0, 3) + "****" + phone.substring(7);
	}
}
