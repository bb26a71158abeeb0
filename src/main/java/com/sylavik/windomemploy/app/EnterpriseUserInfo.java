/*
 * Keeps the logged-in enterprise account in one lazily created instance, with one slot for the
 * login result and one for profile data.
 */
package com.sylavik.windomemploy.app;

import com.sylavik.windomemploy.bean.EnterpriseLoginBean;

public class EnterpriseUserInfo {

	private EnterpriseLoginBean userBean;

	private static EnterpriseUserInfo userInfo;
	
	private EnterpriseLoginBean userProfile;
	
	/**
	 * Synchronized so concurrent first calls cannot create two instances; once clear() resets the
	 * static field, the next call builds a new empty one.
	 */
	public static synchronized EnterpriseUserInfo getInstence() {
		if (userInfo == null) {
			userInfo = new EnterpriseUserInfo();
		}
		return userInfo;
	}

	private EnterpriseUserInfo() {

	}

	/**
	 * 退出解绑则完全清除掉
	 */
	public void clear() {
		userBean = null;
		userInfo = null;
	}

	public EnterpriseLoginBean getUserBean() {
		return userBean;
	}

	public void setUserBean(EnterpriseLoginBean userBean) {
		this.userBean = userBean;
	}

	public EnterpriseLoginBean getUserProfile() {
		return userProfile;
	}

	public void setUserProfile(EnterpriseLoginBean userProfile) {
		this.userProfile = userProfile;
	}
	
	
}
