/* Stand-in for the Baidu map SDK's BitmapDescriptor: an image for a marker or info window,
 * kept as a drawable resource id or as a View (no bitmap is made). */
package com.baidu.mapapi.map;

import android.view.View;

public final class BitmapDescriptor {

	private final int mResourceId;
	private final View mView;

	BitmapDescriptor(int resourceId, View view) {
		mResourceId = resourceId;
		mView = view;
	}

	/** The drawable resource id, or 0 if built from a View. */
	public int getResourceId() {
		return mResourceId;
	}

	/** The View, or null if built from a resource. */
	public View getView() {
		return mView;
	}
}
