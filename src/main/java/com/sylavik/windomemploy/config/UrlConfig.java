/*
 * Builds absolute request URLs from named path templates. A static map ties each key to a path
 * whose @name placeholders callers fill in with String.replaceAll, and getTranspath adds the
 * server root in front. The map is filled once in the static initializer and is only read
 * afterwards.
 */
package com.sylavik.windomemploy.config;

import java.util.HashMap;
import java.util.Map;

/**
 * Url配置
 */
public class UrlConfig {

	/**
	 * Read once at class load from the web.root system property, falling back to the built-in
	 * default when that property is unset.
	 */
	private static String WEB_ROOT = System.getProperty("web.root", "http://203.0.113.1/mobiRecruitment");

	private static Map<String, String> transMap = new HashMap<String, String>();

	static {
		transMap.put("POST_LIST", "/postlist?aid=@aid&step=@step&t2id=@t2id&page=@page");
		transMap.put("POST_INFO", "/postinfo?pid=@pid");
		transMap.put("COMPANY_INFO", "/companyinfo?cid=@cid");
		transMap.put("COMPANY_POST", "/companypost?cid=@cid");
		
		transMap.put("INFO_LIST", "/infolist?pid=@pid");
		transMap.put("INFO_INFO", "/infoinfo?nid=@nid");

		transMap.put("US_LOG", "/uslog");
		transMap.put("COMPANY_LOG", "/companylog");

		transMap.put("NOTICE_ESSENTIAL", "/aboutPAGE?id=5");
		transMap.put("CONTACT_US", "/aboutPAGE?id=2");
		transMap.put("REGISTER_TERMS", "/aboutPAGE?id=4");
		transMap.put("ABOUT_US", "/aboutPAGE?id=1");
		transMap.put("FEEDBACK", "/option");
		
		transMap.put("POST_TYPE", "/PostType");
		transMap.put("INDUSTRY", "/industry");
		
		transMap.put("USER_INFO", "/usinfo?uid=@uid&rand=@rand");
		
		transMap.put("USER_EDIT", "/usedit?us.uid=@us.uid&rand=@rand");
		
		transMap.put("POST_REG", "/postreg?uid=@uid&pid=@pid&cid=@cid&rand=@rand");
		transMap.put("FAV_ADD", "/favadd?uid=@uid&pid=@pid");
		transMap.put("RPL", "/RPL?uid=@uid&rand=@rand");
		transMap.put("FAV_LIST", "/favlist?uid=@uid");
		transMap.put("FAV_DEL", "/favdel?id=@id");
		
		
		transMap.put("COMPANY_EDIT", "/companyedit");
		transMap.put("ADD_POST", "/manaadd");
		transMap.put("MANAUS_LIST", "/manauslist");
		
		
		transMap.put("ADV", "/Adv");
		transMap.put("COMPANY_LIST", "/companylist");
		
		
		transMap.put("SEND_SMS", "/sendSMS?tel=@tel");
		transMap.put("US_REG", "/usreg");
		transMap.put("COMPANY_REG", "/companyReg");
		
		transMap.put("AREA_LIST", "/arealist");
		
		transMap.put("US_UP_LOGO", "/usUpLogo?us.uid=@uid&rand=@rand");
		transMap.put("US_GET_LOGO", "/usGetLogo?uid=@uid");
		
		transMap.put("POST_DEL", "/postdel?pid=@pid");
		transMap.put("MANA_REG", "/manapreg?id=@id");
		transMap.put("MANA_RG_DEL", "/manargdel?id=@id");
		transMap.put("MANA_USER", "/manauser?id=@id");
	}

	public static String getTranspath(String key) {
		// The key must be one registered above; otherwise get returns null and the contains check
		// throws NullPointerException.
		String url = transMap.get(key);
		// A template that already holds a full http or https URL is returned unchanged. No entry
		// here does, so every one gets the root added, e.g. POST_INFO becomes root +
		// /postinfo?pid=@pid.
		if (!url.contains("http://") && !url.contains("https://")) {
			url = WEB_ROOT + url;
		}

		return url;
	}

}
