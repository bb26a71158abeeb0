/* Stand-in for the UMeng social SDK's EmailHandler: the e-mail handler. */
package com.umeng.socialize.sso;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class EmailHandler extends UMSsoHandler {

	public EmailHandler() {
		super(SHARE_MEDIA.EMAIL);
	}
}
