/*
 * Holds the user's login bean and resume bean in one lazily created instance; the record fragments
 * take uid and rand for their request URLs from the login bean.
 */
package com.sylavik.windomemploy.app;

import com.sylavik.windomemploy.bean.ResumeBean;
import com.sylavik.windomemploy.bean.UserLoginBean;

public class UserInfo {

	private UserLoginBean userBean;

	private static UserInfo userInfo;
	
	private ResumeBean userProfile;
	
	public static synchronized UserInfo getInstence() {
		if (userInfo == null) {
			userInfo = new UserInfo();
		}
		return userInfo;
	}

	private UserInfo() {

	}

	/**
	 * 退出解绑则完全清除掉
	 */
	public void clear() {
		// After this, getUserBean returns null and getInstence hands out a new empty instance, so
		// callers that build URLs from the uid need a fresh login first.
		userBean = null;
		userInfo = null;
	}

	public UserLoginBean getUserBean() {
		return userBean;
	}

	public void setUserBean(UserLoginBean userBean) {
		this.userBean = userBean;
	}

	public ResumeBean getUserProfile() {
		return userProfile;
	}

	public void setUserProfile(ResumeBean userProfile) {
		this.userProfile = userProfile;
	}
	
	
}
