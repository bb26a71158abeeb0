/* Stand-in for the Baidu map SDK's MapView: a FrameLayout that draws no map. It owns one
 * BaiduMap, which shows markers and the info window as plain child views. The lifecycle
 * methods only record the state. */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

	private BaiduMap mMap;
	private boolean mResumed;
	private boolean mDestroyed;

	public MapView(Context context) {
		super(context);
		init();
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		mMap = new BaiduMap(this);
	}

	public BaiduMap getMap() {
		return mMap;
	}

	public void onResume() {
		mResumed = true;
	}

	public void onPause() {
		mResumed = false;
	}

	public void onDestroy() {
		mResumed = false;
		mDestroyed = true;
	}

	public boolean isResumed() {
		return mResumed;
	}

	public boolean isDestroyed() {
		return mDestroyed;
	}
}
