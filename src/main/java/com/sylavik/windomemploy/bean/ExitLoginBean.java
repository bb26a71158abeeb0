/*
 * Event payload carrying only loginType, which can be set but has no getter here.
 */
package com.sylavik.windomemploy.bean;

/**
 * 注销登录事件：loginType 0个人 1企业
 */
public class ExitLoginBean {

	private int loginType;

	public void setLoginType(int loginType) {
		this.loginType = loginType;
	}
}
