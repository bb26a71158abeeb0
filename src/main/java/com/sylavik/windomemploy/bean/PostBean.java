/*
 * Read-only post row shared by two adapters: PostListAdapter shows name, cname, area2 and
 * createDate, and PostForCompanyAdapter shows name and area.
 */
package com.sylavik.windomemploy.bean;

/**
 * 职位列表条目
 */
public class PostBean {

	private String pid;

	private String name;

	private String cname;

	private String area;

	private String area2;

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

	public String getArea() {
		return area;
	}

	public String getArea2() {
		return area2;
	}

	public String getCreateDate() {
		return createDate;
	}
}
