/*
 * Receives location results and overwrites the application's stored location with each one, so
 * CustomApplication.getLocation returns the latest fix.
 */
package com.sylavik.windomemploy.impl;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.sylavik.windomemploy.app.CustomApplication;

/**
 * 定位回调：每次定位结果都保存到CustomApplication
 */
public class MyLocationListener implements BDLocationListener {

	@Override
	public void onReceiveLocation(BDLocation location) {
		CustomApplication.getInstance().setLocation(location);
	}
}
