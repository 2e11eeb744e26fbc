package com.talbenix.croptravel.util.index;

/**
 * 索引条使用的字母表
 */
public class IndexLetters {
	/**
	 * 乘客列表的分组索引: 拼音为空的乘客归入"#"组, 其余按首字母A-Z
	 */
	public static final String[] LETTERS = { "#", "A", "B", "C", "D", "E", "F",
			"G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S",
			"T", "U", "V", "W", "X", "Y", "Z" };

}
