/* Stand-in for the Baidu map SDK's BaiduMap: the controller of one MapView. Nothing is rendered.
 * It keeps the overlays added, the my-location settings and the last map status. A marker is
 * shown as a clickable ImageView child of the MapView, and an info window as its own view. */
package com.baidu.mapapi.map;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

	/** Step in pixels between the child views of successive markers. */
	private static final int MARKER_STEP = 24;
	/** Markers are laid out along a diagonal that restarts after this many. */
	private static final int MARKERS_PER_ROW = 10;

	private final MapView mMapView;
	private final List<Overlay> mOverlays = new ArrayList<Overlay>();
	private int mMarkerCount;
	private OnMarkerClickListener mMarkerClickListener;
	private View mInfoWindowView;
	private boolean mMyLocationEnabled;
	private MyLocationData mMyLocationData;
	private MapStatus mMapStatus;

	BaiduMap(MapView mapView) {
		mMapView = mapView;
	}

	/** Adds an overlay; for MarkerOptions the result is a Marker. */
	public Overlay addOverlay(OverlayOptions options) {
		// Anything but MarkerOptions throws here, unlike the Baidu SDK, which also takes other
		// overlay options such as polylines and text.
		if (!(options instanceof MarkerOptions)) {
			throw new IllegalArgumentException("only MarkerOptions are supported");
		}
		MarkerOptions markerOptions = (MarkerOptions) options;
		if (markerOptions.getPosition() == null) {
			throw new IllegalArgumentException("a marker needs a position");
		}
		final Marker marker = new Marker(this, markerOptions.getPosition(), markerOptions.getIcon());

		View view = viewFor(markerOptions.getIcon());
		view.setClickable(true);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mMarkerClickListener != null) {
					mMarkerClickListener.onMarkerClick(marker);
				}
			}
		});
		int offset = (mMarkerCount % MARKERS_PER_ROW) * MARKER_STEP;
		mMarkerCount++;
		mMapView.addView(view, topLeft(offset, offset));
		marker.mView = view;

		mOverlays.add(marker);
		return marker;
	}

	/** Called by Overlay.remove(). */
	void removeOverlay(Overlay overlay) {
		mOverlays.remove(overlay);
		if (overlay.mView != null) {
			mMapView.removeView(overlay.mView);
			overlay.mView = null;
		}
	}

	/** A copy of the overlays currently on the map. */
	public List<Overlay> getOverlays() {
		return new ArrayList<Overlay>(mOverlays);
	}

	/** The latest listener replaces any earlier one. */
	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		mMarkerClickListener = listener;
	}

	/** Shows the window's view, replacing the window shown before. */
	public void showInfoWindow(final InfoWindow infoWindow) {
		hideInfoWindow();
		if (infoWindow == null) {
			return;
		}
		View view = viewFor(infoWindow.getBitmapDescriptor());
		view.setClickable(true);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				InfoWindow.OnInfoWindowClickListener listener = infoWindow.getListener();
				if (listener != null) {
					listener.onInfoWindowClick();
				}
			}
		});
		mMapView.addView(view, topLeft(0, 0));
		view.bringToFront();
		mInfoWindowView = view;
	}

	public void hideInfoWindow() {
		if (mInfoWindowView != null) {
			mMapView.removeView(mInfoWindowView);
		}
		mInfoWindowView = null;
	}

	public void setMyLocationEnabled(boolean enabled) {
		mMyLocationEnabled = enabled;
	}

	public void setMyLocationData(MyLocationData data) {
		mMyLocationData = data;
	}

	/** Keeps the new status; there is no animation. */
	public void animateMapStatus(MapStatusUpdate update) {
		if (update != null) {
			mMapStatus = update.getMapStatus();
		}
	}

	/** The descriptor's own View if it has one, else an ImageView of its resource. */
	private View viewFor(BitmapDescriptor descriptor) {
		if (descriptor != null && descriptor.getView() != null) {
			View view = descriptor.getView();
			if (view.getParent() instanceof ViewGroup) {
				((ViewGroup) view.getParent()).removeView(view);
			}
			return view;
		}
		ImageView imageView = new ImageView(mMapView.getContext());
		if (descriptor != null && descriptor.getResourceId() != 0) {
			imageView.setImageResource(descriptor.getResourceId());
		}
		return imageView;
	}

	private static FrameLayout.LayoutParams topLeft(int left, int top) {
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
				Gravity.LEFT | Gravity.TOP);
		lp.leftMargin = left;
		lp.topMargin = top;
		return lp;
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}
}
