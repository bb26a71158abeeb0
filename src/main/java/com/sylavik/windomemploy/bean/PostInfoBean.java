/*
 * Read-only post detail with fifteen String fields and a getter for each. Unlike CompanyDetailBean
 * it is not Serializable, so it cannot be put into an Intent as a Serializable extra as it stands.
 */
package com.sylavik.windomemploy.bean;

/**
 * 职位详情
 */
public class PostInfoBean {

	private String pid;

	/**
	 * cid has the same name as the company id field in CompanyDetailBean.
	 */
	private String cid;

	private String name;

	private String cname;

	private String cnature;

	private String guimo;

	/**
	 * renshu is text; parse it before any arithmetic, and expect a failure on empty input.
	 */
	private String renshu;

	private String createDate;

	private String area1;

	private String area2;

	private String area3;

	private String yaoqiu;

	private String desc;

	private String caddress;

	private String ctelphone;

	public String getPid() {
		return pid;
	}

	public String getCid() {
		return cid;
	}

	public String getName() {
		return name;
	}

	public String getCname() {
		return cname;
	}

	public String getCnature() {
		return cnature;
	}

	public String getGuimo() {
		return guimo;
	}

	public String getRenshu() {
		return renshu;
	}

	public String getCreateDate() {
		return createDate;
	}

	public String getArea1() {
		return area1;
	}

	public String getArea2() {
		return area2;
	}

	public String getArea3() {
		return area3;
	}

	public String getYaoqiu() {
		return yaoqiu;
	}

	public String getDesc() {
		return desc;
	}

	public String getCaddress() {
		return caddress;
	}

	public String getCtelphone() {
		return ctelphone;
	}
}
