/*
 * One class serves two lists: category rows use typeid and typename, and industry rows use id and
 * name, so read only the pair that fits the list.
 */
package com.sylavik.windomemploy.bean;

/**
 * 职位类别(typeid,typename)与行业(id,name)
 */
public class PostTypeBean {

	private String typeid;

	private String typename;

	private String id;

	private String name;

	public String getTypeid() {
		return typeid;
	}

	public String getTypename() {
		return typename;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
