/*
 * Application subclass that stores itself in a static field when created, so other code can reach
 * it and the latest location. It also sets up ImageLoader once, before any screen can use it.
 */
package com.sylavik.windomemploy.app;

import android.app.Application;
import android.content.Context;

import com.baidu.location.BDLocation;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 应用入口：保存实例和最近一次定位结果，初始化图片加载
 */
public class CustomApplication extends Application {

	private static CustomApplication instance;

	private BDLocation location;

	public static CustomApplication getInstance() {
		// Returns null until onCreate has run.
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// ImageLoader has to be initialized before any display call; this uses the default
		// configuration.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

	public Context getContext() {
		return getApplicationContext();
	}

	public BDLocation getLocation() {
		// Returns null until a location has been stored.
		return location;
	}

	public void setLocation(BDLocation location) {
		this.location = location;
	}
}
