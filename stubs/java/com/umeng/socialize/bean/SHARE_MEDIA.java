/* Stand-in for the UMeng social SDK's SHARE_MEDIA: the share targets the app offers. */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	SINA,
	TENCENT,
	QQ,
	QZONE,
	WEIXIN,
	WEIXIN_CIRCLE,
	SMS,
	EMAIL
}
