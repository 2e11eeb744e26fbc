/*
 * Turns Chinese text into lowercase, toneless pinyin one character at a time, through pinyin4j
 * with one shared output format set up in a static block. Both public methods walk the chars of
 * the input and share pinyinOf, which yields the first reading or null.
 */
package com.talbenix.croptravel.util;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音（不带声调，小写）：姓名的全拼和首字母，用于常旅客的 qpy / jpy。
 * 多音字取第一个读音；非汉字原样保留。
 */
public final class PinyinHelper {

	private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

	static {
		FORMAT.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		// WITH_V writes ü as v, so 女 yields "nv".
		FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
	}

	private PinyinHelper() {
	}

	private static String pinyinOf(char c) {
		try {
			String[] readings = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
			// pinyin4j returns null for characters with no reading, such as digits or Latin
			// letters, and an empty array is also handled here as null.
			return readings == null || readings.length == 0 ? null : readings[0];
		} catch (BadHanyuPinyinOutputFormatCombination e) {
			// This exception only arises for invalid format combinations, and FORMAT is fixed, so
			// it is rethrown unchecked.
			throw new IllegalStateException(e);
		}
	}

	/** 全拼，如 “张三” → “zhangsan” */
	public static String getFullPinyin(String text) {
		if (text == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		for (char c : text.toCharArray()) {
			String py = pinyinOf(c);
			// Characters without a reading, spaces included, are copied as they are.
			sb.append(py == null ? String.valueOf(c) : py);
		}
		return sb.toString();
	}

	/** 首字母，如 “张三” → “zs” */
	public static String getInitials(String text) {
		if (text == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		for (char c : text.toCharArray()) {
			String py = pinyinOf(c);
			// Example: "王A" gives "wA".
			sb.append(py == null ? c : py.charAt(0));
		}
		return sb.toString();
	}
}
