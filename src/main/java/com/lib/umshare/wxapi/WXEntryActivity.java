package com.lib.umshare.wxapi;

/**
 * 微信回调入口占位类
 */
public class WXEntryActivity{}
