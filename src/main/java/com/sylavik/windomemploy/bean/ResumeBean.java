/*
 * Read-only resume with twenty-five String fields. It is Serializable because a List of these
 * travels in the "talents" extra to TalentSearchResultActivity. TalentSearchAdapter shows name,
 * xueli, zhuanye and gongzi, and the result screen opens a resume by uid.
 */
package com.sylavik.windomemploy.bean;

import java.io.Serializable;

/**
 * 简历
 */
public class ResumeBean implements Serializable {

	/**
	 * Keep at 1L so serialized lists in the talents extra still read back after compatible field
	 * changes.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * TalentSearchResultActivity sends this value to ResumeActivity under the "uid" extra.
	 */
	private String uid;

	private String name;

	private String sex;

	/**
	 * age is text, as is height; parse them before any numeric use, and expect a failure on empty
	 * or non-numeric values.
	 */
	private String age;

	private String height;

	private String jiguan;

	private String hunyin;

	private String area1;

	private String area2;

	private String area3;

	private String aid1;

	private String aid2;

	private String aid3;

	private String email;

	private String qq;

	private String phone;

	private String createDate;

	/**
	 * xueli, zhuanye and gongzi feed the summary line in TalentSearchAdapter.
	 */
	private String xueli;

	private String xuexiao;

	private String zhuanye;

	private String computer;

	private String english;

	private String techang;

	private String gongzi;

	private String xuexi_jingli;

	private String gongzuo_jingli;

	public String getUid() {
		return uid;
	}

	public String getName() {
		return name;
	}

	public String getSex() {
		return sex;
	}

	public String getAge() {
		return age;
	}

	public String getHeight() {
		return height;
	}

	public String getJiguan() {
		return jiguan;
	}

	public String getHunyin() {
		return hunyin;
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

	public String getEmail() {
		return email;
	}

	public String getQq() {
		return qq;
	}

	public String getPhone() {
		return phone;
	}

	public String getCreateDate() {
		return createDate;
	}

	public String getXueli() {
		return xueli;
	}

	public String getXuexiao() {
		return xuexiao;
	}

	public String getZhuanye() {
		return zhuanye;
	}

	public String getComputer() {
		return computer;
	}

	public String getEnglish() {
		return english;
	}

	public String getTechang() {
		return techang;
	}

	public String getGongzi() {
		return gongzi;
	}

	public String getXuexi_jingli() {
		return xuexi_jingli;
	}

	public String getGongzuo_jingli() {
		return gongzuo_jingli;
	}
}
