/*
 * Holder for one share target; name, icon resource id and SHARE_MEDIA value are set only in the
 * constructor and exposed by getters.
 */
package com.lib.umshare.bean;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享平台：名称、图标、平台
 */
public class UMShareInfo extends BaseBean {

	private String name;

	private int iconRes;

	private SHARE_MEDIA media;

	public UMShareInfo(String name, int iconRes, SHARE_MEDIA media) {
		this.name = name;
		this.iconRes = iconRes;
		this.media = media;
	}

	public String getName() {
		return name;
	}

	public int getIconRes() {
		return iconRes;
	}

	public SHARE_MEDIA getMedia() {
		return media;
	}
}
