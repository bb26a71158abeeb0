/* Stand-in for the UMeng social SDK's UMServiceFactory: hands out one UMSocialService per
 * descriptor. */
package com.umeng.socialize.controller;

import java.util.HashMap;
import java.util.Map;

public class UMServiceFactory {

	private static final Map<String, UMSocialService> sServices = new HashMap<String, UMSocialService>();

	private UMServiceFactory() {
	}

	public static synchronized UMSocialService getUMSocialService(String descriptor) {
		String key = descriptor == null ? "" : descriptor;
		UMSocialService service = sServices.get(key);
		if (service == null) {
			service = new SocialServiceImpl();
			sServices.put(key, service);
		}
		return service;
	}
}
