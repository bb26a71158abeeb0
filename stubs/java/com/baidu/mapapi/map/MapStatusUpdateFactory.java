/* Stand-in for the Baidu map SDK's MapStatusUpdateFactory: makes MapStatusUpdates. */
package com.baidu.mapapi.map;

public final class MapStatusUpdateFactory {

	private MapStatusUpdateFactory() {
	}

	public static MapStatusUpdate newMapStatus(MapStatus mapStatus) {
		return new MapStatusUpdate(mapStatus);
	}
}
