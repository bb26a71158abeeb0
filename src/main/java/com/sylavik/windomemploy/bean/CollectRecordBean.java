/*
 * Read-only saved-post row; pid is separate from id, and CollectRecordAdapter shows name, cname
 * and regtime.
 */
package com.sylavik.windomemploy.bean;

/**
 * 职位收藏条目：id为收藏记录id
 */
public class CollectRecordBean {

	private String id;

	private String pid;

	private String name;

	private String cname;

	private String regtime;

	public String getId() {
		return id;
	}

	public String getPid() {
		return pid;
	}

	public String getName() {
		return name;
	}

	public String getCname() {
		return cname;
	}

	public String getRegtime() {
		return regtime;
	}
}
