/*
 * Wrappers over android.util.Log that print only while ContentConfig.isDebug is true. The
 * one-argument forms use a fixed package-name tag and the two-argument forms use the caller's tag.
 */
package com.sylavik.windomemploy.utils;

import android.util.Log;

import com.sylavik.windomemploy.config.ContentConfig;

public class Logs {

	private static String TAG = "com.sylavik.windomemploy";
	
	/**
	 * When the flag is off only the Log call is skipped; the caller has still built the message
	 * string.
	 */
	public static void i(String msg){
		if (ContentConfig.isDebug) {
			Log.i(TAG, msg);
		}
	}
	public static void d(String msg){
		if (ContentConfig.isDebug) {
			Log.d(TAG, msg);
		}
	}
	public static void e(String msg){
		if (ContentConfig.isDebug) {
			Log.e(TAG, msg);
		}
	}
	public static void v(String msg){
		if (ContentConfig.isDebug) {
			Log.v(TAG, msg);
		}
	}
	
	public static void i(String tag,String msg){
		if (ContentConfig.isDebug) {
			Log.i(tag, msg);
		}
	}
	public static void d(String tag,String msg){
		if (ContentConfig.isDebug) {
			Log.d(tag, msg);
		}
	}
	public static void e(String tag,String msg){
		if (ContentConfig.isDebug) {
			Log.e(tag, msg);
		}
	}
	public static void v(String tag,String msg){
		if (ContentConfig.isDebug) {
			Log.v(tag, msg);
		}
	}
}
