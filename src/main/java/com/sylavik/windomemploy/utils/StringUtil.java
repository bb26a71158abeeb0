/*
 * Null-safe emptiness checks, plus a check for 11-digit mainland mobile numbers starting 1 then 3
 * to 9.
 */
package com.sylavik.windomemploy.utils;

public class StringUtil {

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}

	/**
	 * 大陆手机号：1开头，第二位3-9，共11位
	 */
	public static boolean isMobileNO(String mobiles) {
		return mobiles.matches("1[3-9]\\d{9}");
	}
}
