/*
 * Maps a train number to a Chinese type name by its first letter alone.
 */
package com.talbenix.croptravel.util;

/**
 * 车次的类型名，只看车次的第一个字母，如 G1234 为“高速列车”。
 */
public final class TrainUtils {

	private TrainUtils() {
	}

	public static String getTrainTypeName(String trainNumber) {
		if (trainNumber == null || trainNumber.length() == 0) {
			return "其他";
		}
		// The letter is upper-cased first, so "g12" also gives 高速列车, and a number starting with a
		// digit falls to 其他.
		switch (Character.toUpperCase(trainNumber.charAt(0))) {
		case 'G':
			return "高速列车";
		case 'C':
			return "城际高速";
		case 'D':
			return "动车组";
		case 'Z':
			return "直达特快";
		case 'T':
			return "特快";
		case 'K':
			return "快速";
		case 'L':
			return "临客";
		case 'Y':
			return "旅游列车";
		case 'X':
			return "行包快车";
		default:
			return "其他";
		}
	}
}
