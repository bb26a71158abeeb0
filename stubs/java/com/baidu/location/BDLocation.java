/* Stand-in for the Baidu location SDK's BDLocation: one position fix (latitude, longitude and
 * accuracy radius in metres). */
package com.baidu.location;

public class BDLocation {

	private double latitude;
	private double longitude;
	private float radius;

	public BDLocation() {
	}

	public BDLocation(double latitude, double longitude, float radius) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.radius = radius;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public float getRadius() {
		return radius;
	}

	public void setRadius(float radius) {
		this.radius = radius;
	}

	@Override
	public String toString() {
		return "BDLocation[" + latitude + ", " + longitude + ", radius " + radius + "]";
	}
}
