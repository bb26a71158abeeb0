/*
 * One application received for a post; PostInfoApplyAdapter shows name and regdate and dials
 * phone, while regid and uid are not displayed.
 */
package com.sylavik.windomemploy.bean;

/**
 * 职位收到的简历投递：regid为投递记录id
 */
public class Manapreg {

	private String regid;

	private String uid;

	private String name;

	private String regdate;

	private String phone;

	public String getRegid() {
		return regid;
	}

	public String getUid() {
		return uid;
	}

	public String getName() {
		return name;
	}

	public String getRegdate() {
		return regdate;
	}

	public String getPhone() {
		return phone;
	}
}
