/*
 * Read-only application row: pid plus the three values ApplyRecordAdapter displays.
 */
package com.sylavik.windomemploy.bean;

/**
 * 投递记录条目
 */
public class ApplyRecordBean {

	private String pid;

	private String name;

	private String cname;

	private String createDate;

	public String getPid() {
		return pid;
	}

	public String getName() {
		return name;
	}

	public String getCname() {
		return cname;
	}

	public String getCreateDate() {
		return createDate;
	}
}
