/*
 * Read-only news item: id plus the title and createDate shown by CareerFairAdapter.
 */
package com.sylavik.windomemploy.bean;

/**
 * 资讯列表条目
 */
public class CareerFairBean {

	private String id;

	private String title;

	private String createDate;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getCreateDate() {
		return createDate;
	}
}
