package com.sylavik.windomemploy.bean;

/**
 * 发送验证码返回：ret 1成功 0失败 -1超过日限 -2一分钟内重复
 */
public class GetVCodeBean {

	/**
	 * Text, compared against "1", "0", "-1" and "-2".
	 */
	private String ret;

	public String getRet() {
		return ret;
	}
}
