/* Stand-in for the UMeng social SDK's UMSocialService: the share controller the app talks to. */
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMediaObject;

public interface UMSocialService {

	SocializeConfig getConfig();

	void setShareContent(String content);

	boolean setShareMedia(UMediaObject media);

	void directShare(Context context, SHARE_MEDIA platform,
			SocializeListeners.SnsPostListener listener);
}
