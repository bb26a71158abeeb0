/*
 * Read-only detail payload with title, createDate and detail, each a String without a setter.
 */
package com.sylavik.windomemploy.bean;

/**
 * 资讯详情：detail为HTML
 */
public class InfoDetailBean {

	private String title;

	private String createDate;

	private String detail;

	public String getTitle() {
		return title;
	}

	public String getCreateDate() {
		return createDate;
	}

	public String getDetail() {
		return detail;
	}
}
