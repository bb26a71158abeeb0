/* Stand-in for the UMeng social SDK's SocializeConfig: the registry of SSO handlers. One shared
 * instance serves every UMSocialService and UMSsoHandler.addToSocialSDK(). Handlers are found by
 * their request code or by the platform they serve. */
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.List;

public class SocializeConfig {

	private static final SocializeConfig sSocialConfig = new SocializeConfig();

	private final List<UMSsoHandler> mHandlers = new ArrayList<UMSsoHandler>();

	/** The shared config. */
	public static SocializeConfig getSocialConfig() {
		return sSocialConfig;
	}

	/** Registers a handler; it replaces any handler registered with the same request code. */
	public synchronized void setSsoHandler(UMSsoHandler handler) {
		if (handler == null) {
			return;
		}
		int requestCode = handler.getRequestCode();
		for (int i = mHandlers.size() - 1; i >= 0; i--) {
			UMSsoHandler old = mHandlers.get(i);
			if (old == handler || old.getRequestCode() == requestCode) {
				mHandlers.remove(i);
			}
		}
		mHandlers.add(handler);
	}

	/** The handler registered with this request code, or null. */
	public synchronized UMSsoHandler getSsoHandler(int requestCode) {
		for (int i = mHandlers.size() - 1; i >= 0; i--) {
			UMSsoHandler handler = mHandlers.get(i);
			if (handler.getRequestCode() == requestCode) {
				return handler;
			}
		}
		return null;
	}

	/** The latest handler registered for this platform, or null. */
	public synchronized UMSsoHandler getSsoHandler(SHARE_MEDIA platform) {
		for (int i = mHandlers.size() - 1; i >= 0; i--) {
			UMSsoHandler handler = mHandlers.get(i);
			if (handler.getPlatform() == platform) {
				return handler;
			}
		}
		return null;
	}
}
