/* Stand-in for the UMeng social SDK's SmsHandler: the SMS handler. */
package com.umeng.socialize.sso;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SmsHandler extends UMSsoHandler {

	public SmsHandler() {
		super(SHARE_MEDIA.SMS);
	}
}
