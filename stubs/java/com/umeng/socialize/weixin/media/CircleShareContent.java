/* Stand-in for the UMeng social SDK's CircleShareContent: text, link and title for a WeChat
 * Moments share. */
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.UMediaObject;

public class CircleShareContent implements UMediaObject {

	private String mShareContent;
	private String mTargetUrl;
	private String mTitle;

	public CircleShareContent() {
	}

	public void setShareContent(String shareContent) {
		mShareContent = shareContent;
	}

	public String getShareContent() {
		return mShareContent;
	}

	public void setTargetUrl(String targetUrl) {
		mTargetUrl = targetUrl;
	}

	public String getTargetUrl() {
		return mTargetUrl;
	}

	public void setTitle(String title) {
		mTitle = title;
	}
}
