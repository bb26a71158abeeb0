/* Stand-in for the Baidu map SDK's Overlay: the base of everything added to a BaiduMap. It
 * remembers its map and the child view that shows it. */
package com.baidu.mapapi.map;

import android.view.View;

public abstract class Overlay {

	BaiduMap mMap;
	View mView;

	Overlay(BaiduMap map) {
		mMap = map;
	}

	/** Takes this overlay off its map; later calls do nothing. */
	public void remove() {
		if (mMap != null) {
			mMap.removeOverlay(this);
			mMap = null;
		}
	}
}
