/* Stand-in for the Baidu location SDK's LocationClient: no positioning service is contacted.
 * start() and requestLocation() each post one fix to every registered listener on the main
 * thread. The fix comes from the system properties baidu.location.latitude,
 * baidu.location.longitude and baidu.location.radius, defaulting to a point in Hangzhou. */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

	private static final double DEFAULT_LATITUDE = 30.27415;
	private static final double DEFAULT_LONGITUDE = 120.15515;
	private static final float DEFAULT_RADIUS = 40f;

	private final List<BDLocationListener> mListeners = new ArrayList<BDLocationListener>();
	private final Handler mMainHandler = new Handler(Looper.getMainLooper());
	private LocationClientOption mOption;

	public LocationClient(Context context) {
	}

	public void setLocOption(LocationClientOption option) {
		mOption = option;
	}

	public void registerLocationListener(BDLocationListener listener) {
		if (listener != null && !mListeners.contains(listener)) {
			mListeners.add(listener);
		}
	}

	public void start() {
		// One fix per call whatever scan span is set; the Baidu SDK keeps sending fixes at that
		// span until stop().
		deliverFix();
	}

	/** Nothing to stop: no positioning runs between the fixes that start() and requestLocation() post. */
	public void stop() {
	}

	/** Posts one fix; always returns 0 (request accepted). */
	public int requestLocation() {
		deliverFix();
		return 0;
	}

	private void deliverFix() {
		final double latitude = readDouble("baidu.location.latitude", DEFAULT_LATITUDE);
		final double longitude = readDouble("baidu.location.longitude", DEFAULT_LONGITUDE);
		final float radius = (float) readDouble("baidu.location.radius", DEFAULT_RADIUS);
		final List<BDLocationListener> targets = new ArrayList<BDLocationListener>(mListeners);
		mMainHandler.post(new Runnable() {
			@Override
			public void run() {
				for (BDLocationListener listener : targets) {
					// a new object for each listener, so one listener's changes do not reach another
					listener.onReceiveLocation(new BDLocation(latitude, longitude, radius));
				}
			}
		});
	}

	private static double readDouble(String key, double defaultValue) {
		String value = System.getProperty(key);
		if (value == null || value.trim().length() == 0) {
			return defaultValue;
		}
		try {
			return Double.parseDouble(value.trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}
}
