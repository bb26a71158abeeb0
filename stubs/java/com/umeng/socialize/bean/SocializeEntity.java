/* Stand-in for the UMeng social SDK's SocializeEntity: the share record handed to
 * SnsPostListener.onComplete. It carries nothing here. */
package com.umeng.socialize.bean;

public class SocializeEntity {

	public SocializeEntity() {
	}
}
