/*
 * Read-only company detail with getters only. It is Serializable, so it can be passed in Intent
 * extras, and the fixed serialVersionUID lets stored copies read back after compatible field
 * changes.
 */
package com.sylavik.windomemploy.bean;

import java.io.Serializable;

/**
 * 公司详情：JD纬度、WD经度，为去掉小数点的6位小数整数串，0表示无位置
 */
public class CompanyDetailBean implements Serializable {

	/**
	 * Keep at 1L unless a field change makes old serialized copies unreadable.
	 */
	private static final long serialVersionUID = 1L;

	private String cid;

	private String cname;

	private String nature;

	private String guimo;

	private String iname;

	private String iid;

	private String address;

	private String desc;

	private String telphone;

	private String man;

	private String area1;

	private String area2;

	private String area3;

	private String aid1;

	private String aid2;

	private String aid3;

	/**
	 * To get degrees, divide by 1,000,000, so "39915000" is 39.915000; check for "0" before
	 * converting.
	 */
	private String JD;

	private String WD;

	public String getCid() {
		return cid;
	}

	public String getCname() {
		return cname;
	}

	public String getNature() {
		return nature;
	}

	public String getGuimo() {
		return guimo;
	}

	public String getIid() {
		return iid;
	}

	public String getIname() {
		return iname;
	}

	public String getAddress() {
		return address;
	}

	public String getDesc() {
		return desc;
	}

	/**
	 * The phone number is kept as text, so leading zeros and separators are preserved.
	 */
	public String getTelphone() {
		return telphone;
	}

	public String getMan() {
		return man;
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

	public String getAid1() {
		return aid1;
	}

	public String getAid2() {
		return aid2;
	}

	public String getAid3() {
		return aid3;
	}

	public String getJD() {
		return JD;
	}

	public String getWD() {
		return WD;
	}
}
