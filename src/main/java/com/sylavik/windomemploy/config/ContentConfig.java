/*
 * App-wide constants: request codes for activity results, keys for stored login data, and default
 * query values; all are public static and none are final, so any code may reassign them.
 */
package com.sylavik.windomemploy.config;

public class ContentConfig {

	public static boolean isDebug = true;

	/**
	 * EnterprisePostFragment compares resultCode against this, so an activity sending back data
	 * must use 1000, not Android's Activity.RESULT_OK, which is -1.
	 */
	public static int RESULT_OK = 1000;

	public static int REQUEST_RANGE = 1001;

	public static int REQUEST_POSTTYPE = 1002;

	public static int REQUEST_INDUSTRY = 1003;

	public static int REQUEST_WAGE_DEMAN = 1004;

	public static int REQUEST_XUELI = 1005;
	
	public static int REQUEST_POSTTYPE2 = 1006;
	
	public static int REQUEST_ADD_POST = 1007;
	
	public static int REQUEST_GENDER = 1008;
	
	public static int REQUEST_MARRIAGE = 1009;
	
	public static int REQUEST_DEL_POST = 1010;
	

	public static String USER_LOGIN = "USER_LOGIN";

	public static String USER_PROFILE = "USER_PROFILE";

	public static String LOGINING_PHONE = "LOGINING_PHONE";

	public static String LOGINING_PSW = "LOGINING_PSW";

	public static String REMEMBER_PSW = "REMEMBER_PSW";
	
	
	public static String LOGIN_RAND = "LOGIN_RAND";
	
	public static String LOGIN_TYPE = "LOGIN_TYPE";
	
	public static String COMPANY_CID = "COMPANY_CID";
	
	public static String LOGIN_UID = "LOGIN_UID";
	
	public static String aid = "330100";
	public static String step = "2";
	public static int t2id = 1;
	
	public static int CHOOSE_DIVISION_FOR_SEARCH_TALENT = 0;
	public static int CHOOSE_DIVISION_FOR_RESUME = 1;
	public static int CHOOSE_DIVISION_ENTERPRISE_PROFILE = 2;

}
