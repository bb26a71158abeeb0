package com.sylavik.windomemploy.bean;

/**
 * 数据返回基类
 *
 */
public class BaseResponseBean {

}
