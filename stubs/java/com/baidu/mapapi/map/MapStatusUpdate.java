/* Stand-in for the Baidu map SDK's MapStatusUpdate: a change of map status, here simply the new
 * MapStatus. */
package com.baidu.mapapi.map;

public final class MapStatusUpdate {

	private final MapStatus mMapStatus;

	MapStatusUpdate(MapStatus mapStatus) {
		mMapStatus = mapStatus;
	}

	public MapStatus getMapStatus() {
		return mMapStatus;
	}
}
