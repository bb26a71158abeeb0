/* Stand-in for the Baidu map SDK's Marker: a point overlay with a position and an icon. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {

	private final LatLng mPosition;
	private final BitmapDescriptor mIcon;

	Marker(BaiduMap map, LatLng position, BitmapDescriptor icon) {
		super(map);
		mPosition = position;
		mIcon = icon;
	}

	public LatLng getPosition() {
		return mPosition;
	}

	public BitmapDescriptor getIcon() {
		return mIcon;
	}
}
