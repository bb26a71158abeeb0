/* Stand-in for the UMeng social SDK's share controller (the UMSocialService implementation).
 * No sign-in and no network: directShare hands the text and link to Android as an ACTION_SEND
 * intent and reports the result to the listener. */
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMediaObject;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;

class SocialServiceImpl implements UMSocialService {

	/** Status code reported when the share was handed to Android. */
	static final int CODE_OK = 200;
	/** Status code reported when no app on the device can take the share. */
	static final int CODE_NO_TARGET = 40000;

	private String mShareContent;
	private UMediaObject mShareMedia;

	@Override
	public SocializeConfig getConfig() {
		return SocializeConfig.getSocialConfig();
	}

	@Override
	public void setShareContent(String content) {
		mShareContent = content;
	}

	@Override
	public boolean setShareMedia(UMediaObject media) {
		mShareMedia = media;
		return true;
	}

	@Override
	public void directShare(Context context, SHARE_MEDIA platform,
			SocializeListeners.SnsPostListener listener) {
		if (listener != null) {
			listener.onStart();
		}

		String text = mShareContent;
		String link = null;
		if (mShareMedia instanceof CircleShareContent) {
			CircleShareContent circle = (CircleShareContent) mShareMedia;
			if (circle.getShareContent() != null) {
				text = circle.getShareContent();
			}
			link = circle.getTargetUrl();
		}
		if (isEmpty(link)) {
			UMSsoHandler handler = getConfig().getSsoHandler(platform);
			if (handler != null) {
				link = handler.getTargetUrl();
			}
		}
		if (text == null) {
			text = "";
		}
		if (!isEmpty(link) && !text.contains(link)) {
			text = text.length() == 0 ? link : text + " " + link;
		}

		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, text);
		intent.putExtra(Intent.EXTRA_SUBJECT, platformName(platform));
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}

		int code = CODE_OK;
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			code = CODE_NO_TARGET;
		}
		if (listener != null) {
			listener.onComplete(platform, code, new SocializeEntity());
		}
	}

	private static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	/** A readable name of the platform, used as the subject. */
	private static String platformName(SHARE_MEDIA platform) {
		if (platform == null) {
			return "";
		}
		switch (platform) {
		case SINA:
			return "新浪微博";
		case TENCENT:
			return "腾讯微博";
		case QQ:
			return "QQ";
		case QZONE:
			return "QQ空间";
		case WEIXIN:
			return "微信";
		case WEIXIN_CIRCLE:
			return "微信朋友圈";
		case SMS:
			return "短信";
		case EMAIL:
			return "邮件";
		default:
			return platform.name();
		}
	}
}
