/* Stand-in for the UMeng social SDK's UMWXHandler: the WeChat handler, serving WEIXIN or, once
 * set to circle, WEIXIN_CIRCLE. No sign-in is done. */
package com.umeng.socialize.weixin.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.sso.UMSsoHandler;

public class UMWXHandler extends UMSsoHandler {

	private boolean mToCircle;

	public UMWXHandler(Context context, String appId, String appSecret) {
		// The context, appId and appSecret are ignored in this stub, unlike UMeng, which uses the
		// appId to register with WeChat.
		super(SHARE_MEDIA.WEIXIN);
	}

	public void setToCircle(boolean toCircle) {
		mToCircle = toCircle;
	}

	@Override
	public SHARE_MEDIA getPlatform() {
		return mToCircle ? SHARE_MEDIA.WEIXIN_CIRCLE : SHARE_MEDIA.WEIXIN;
	}
}
