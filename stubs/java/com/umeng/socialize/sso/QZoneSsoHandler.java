/* Stand-in for the UMeng social SDK's QZoneSsoHandler: the Qzone handler. It keeps the app id and
 * key; no sign-in is done. */
package com.umeng.socialize.sso;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class QZoneSsoHandler extends UMSsoHandler {

	private final String mAppId;
	private final String mAppKey;

	public QZoneSsoHandler(Activity activity, String appId, String appKey) {
		super(SHARE_MEDIA.QZONE);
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
