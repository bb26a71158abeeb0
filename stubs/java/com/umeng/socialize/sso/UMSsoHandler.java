/* Stand-in for the UMeng social SDK's UMSsoHandler: the common base of the per-platform
 * handlers. It knows its platform, a request code and a target url. No sign-in is done. */
package com.umeng.socialize.sso;

import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;

public abstract class UMSsoHandler {

	/** Request codes are this plus the platform's ordinal, so each platform has its own. */
	private static final int REQUEST_CODE_BASE = 5650;

	private final SHARE_MEDIA mPlatform;
	private String mTargetUrl;

	protected UMSsoHandler(SHARE_MEDIA platform) {
		mPlatform = platform;
	}

	/** Registers this handler in the shared config. */
	public void addToSocialSDK() {
		SocializeConfig.getSocialConfig().setSsoHandler(this);
	}

	public void setTargetUrl(String targetUrl) {
		mTargetUrl = targetUrl;
	}

	public String getTargetUrl() {
		return mTargetUrl;
	}

	public SHARE_MEDIA getPlatform() {
		return mPlatform;
	}

	public int getRequestCode() {
		return REQUEST_CODE_BASE + getPlatform().ordinal();
	}

	/** Nothing to finish: no sign-in is started. */
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
