/*
 * Mutable data holder for one advertisement record; every field has a plain getter and setter with
 * no checks, so values are stored exactly as given.
 */
package com.sylavik.windomemploy.bean;

public class AdvBean {
	private int advertisePriority;

	private int advid;

	private String createDate;

	/**
	 * Kept as an int rather than a boolean, so any integer supplied is stored; this class never
	 * checks what each value means.
	 */
	private int isUse;

	private String logo;

	private String url;

	public int getAdvertisePriority() {
		return advertisePriority;
	}

	public void setAdvertisePriority(int advertisePriority) {
		this.advertisePriority = advertisePriority;
	}

	public int getAdvid() {
		return advid;
	}

	public void setAdvid(int advid) {
		this.advid = advid;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public int getIsUse() {
		return isUse;
	}

	public void setIsUse(int isUse) {
		this.isUse = isUse;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
