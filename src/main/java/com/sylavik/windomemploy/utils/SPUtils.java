/*
 * Static helpers over one private preferences file. put writes a Boolean, Integer or String and
 * commits at once, and get picks the matching getter from the type of the default. For example,
 * put(ctx, "k", 5) then get(ctx, "k", 0) returns 5.
 */
package com.sylavik.windomemploy.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences存取，值为Boolean、Integer或String
 */
public class SPUtils {

	private static final String FILE_NAME = "share_data";

	public static void put(Context context, String key, Object object) {
		SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
		if (object instanceof Boolean) {
			editor.putBoolean(key, (Boolean) object);
		} else if (object instanceof Integer) {
			editor.putInt(key, (Integer) object);
		} else if (object instanceof String) {
			editor.putString(key, (String) object);
		}
		// commit writes on the calling thread and its boolean result is dropped.
		editor.commit();
	}

	/**
	 * 返回保存的值，未保存时返回defaultObject
	 */
	public static Object get(Context context, String key, Object defaultObject) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		if (defaultObject instanceof Boolean) {
			// A key stored under another type throws ClassCastException, so get(ctx, "k", "x")
			// after put(ctx, "k", 5) fails.
			return sp.getBoolean(key, (Boolean) defaultObject);
		} else if (defaultObject instanceof Integer) {
			return sp.getInt(key, (Integer) defaultObject);
		} else if (defaultObject instanceof String) {
			return sp.getString(key, (String) defaultObject);
		}
		// Reached when the default is null or of another type, even if the key holds a value.
		return null;
	}
}
