/* Stand-in for the Baidu map SDK's InfoWindow: a view shown over the map at a position, with an
 * optional click listener. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {

	private final BitmapDescriptor mBitmapDescriptor;
	private final LatLng mPosition;
	private final int mYOffset;
	private final OnInfoWindowClickListener mListener;

	public InfoWindow(BitmapDescriptor bd, LatLng position, int yOffset,
			OnInfoWindowClickListener listener) {
		if (bd == null) {
			throw new IllegalArgumentException("an info window needs a BitmapDescriptor");
		}
		if (position == null) {
			throw new IllegalArgumentException("an info window needs a position");
		}
		mBitmapDescriptor = bd;
		mPosition = position;
		mYOffset = yOffset;
		mListener = listener;
	}

	public BitmapDescriptor getBitmapDescriptor() {
		return mBitmapDescriptor;
	}

	public OnInfoWindowClickListener getListener() {
		return mListener;
	}

	public interface OnInfoWindowClickListener {
		void onInfoWindowClick();
	}
}
