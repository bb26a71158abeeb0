/*
 * Read-only region node; son is a String, so compare it as text with "0", while step is an int
 * level.
 */
package com.sylavik.windomemploy.bean;

/**
 * 地区：son为0表示没有下级，step为级别
 */
public class Division {

	private String id;

	private String name;

	private String son;

	private int step;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getSon() {
		return son;
	}

	public int getStep() {
		return step;
	}
}
