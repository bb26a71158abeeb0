/*
 * Login or register reply with setters, so callers can build or overwrite one; uid is a String and
 * must be checked as text against the error codes before it is used as an id.
 */
package com.sylavik.windomemploy.bean;

/**
 * 登录/注册返回：uid为错误码(0,-1,-2,-3)或用户id，rand为登录凭证
 */
public class UserLoginBean {

	private String uid;

	private String rand;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getRand() {
		return rand;
	}

	public void setRand(String rand) {
		this.rand = rand;
	}
}
