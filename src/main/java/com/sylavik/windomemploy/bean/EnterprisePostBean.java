/*
 * Read-only company post row; renshu is text, and EnterPrisePostAdapter prints it after a label.
 */
package com.sylavik.windomemploy.bean;

/**
 * 企业职位管理条目
 */
public class EnterprisePostBean {

	private String pid;

	private String name;

	private String renshu;

	private String createDate;

	public String getPid() {
		return pid;
	}

	public String getName() {
		return name;
	}

	public String getRenshu() {
		return renshu;
	}

	public String getCreateDate() {
		return createDate;
	}
}
