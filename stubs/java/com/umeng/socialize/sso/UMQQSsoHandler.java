/* Stand-in for the UMeng social SDK's UMQQSsoHandler: the QQ handler. It keeps the app id and
 * key; no sign-in is done. */
package com.umeng.socialize.sso;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMQQSsoHandler extends UMSsoHandler {

	private final String mAppId;
	private final String mAppKey;

	public UMQQSsoHandler(Activity activity, String appId, String appKey) {
		super(SHARE_MEDIA.QQ);
		mAppId = appId;
		mAppKey = appKey;
	}

	public String getAppId() {
		return mAppId;
	}

	public String getAppKey() {
		return mAppKey;
	}
}
