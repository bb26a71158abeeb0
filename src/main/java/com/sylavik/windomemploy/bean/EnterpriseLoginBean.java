/*
 * Company login reply; cid is a String, so the failure check is a text comparison with "0".
 */
package com.sylavik.windomemploy.bean;

/**
 * 企业登录返回及企业信息：cid为0表示登录失败
 */
public class EnterpriseLoginBean {

	private String cid;

	private String cname;

	public String getCid() {
		return cid;
	}

	public String getCname() {
		return cname;
	}
}
