/*
 * Shows company locations as markers on a Baidu map, centred on the device location held by the
 * application. initData reads either a list of companies or a single company from the launching
 * intent's extras, turns each company's JD and WD strings into a LatLng and adds one marker per
 * company, keeping them in the markers array. Tapping a marker opens an info window with the
 * company name, and tapping that window starts CompanyDetailActivity with the company's cid.
 * onNewIntent clears the current markers and shows one company, and the lifecycle overrides
 * forward resume, pause and destroy to the MapView.
 */
package com.sylavik.windomemploy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.sylavik.windomemploy.R;
import com.sylavik.windomemploy.app.CustomApplication;
import com.sylavik.windomemploy.bean.CompanyDetailBean;
import com.sylavik.windomemploy.utils.Logs;

import java.util.List;

/**
 * 企业位置覆盖物
 */
public class EnterpriseOverlayActivity extends BaseActivity {

	private MapView enterprise_overlay_map;// 地图控件

	private List<CompanyDetailBean> companys;

	private BaiduMap mBaiduMap;

	/**
	 * Markers currently on the map; onNewIntent removes these before drawing a new company, and
	 * the list click listener finds the tapped company by its index here.
	 */
	private Marker[] markers;

	@Override
	protected int getLayout() {
		return R.layout.enterprise_overlay_layout;
	}

	@Override
	protected void initUI() {
		enterprise_overlay_map = (MapView) findViewById(R.id.enterprise_overlay_map);
		mBaiduMap = enterprise_overlay_map.getMap();
	}

	@Override
	protected void initAction() {

	}

	@Override
	protected void initData() {
		setTitle(R.string.map_to_find_job);

		// The user location is set and the camera animated before any markers are added. Extras
		// must be non-null, and when both keys are present the list under "companys" wins.
		initMyLocation();
		if (getIntent().getExtras().containsKey("companys")) {
			companys = (List<CompanyDetailBean>) getIntent().getExtras()
					.getSerializable("companys");
			initMarks();
		} else if (getIntent().getExtras().containsKey("company")) {
			CompanyDetailBean company = (CompanyDetailBean) getIntent()
					.getExtras().getSerializable("company");
			showCompanyLocation(company);
		}

	}

	@Override
	protected void onNewIntent(Intent intent) {
		if (intent.getExtras().containsKey("company")) {

			// Null when nothing has been drawn yet.
			if (markers != null) {
				for (int i = 0; i < markers.length; i++) {
					markers[i].remove();
				}
			}
			Logs.e(getClass().getSimpleName(), "onNewIntent");
			CompanyDetailBean company = (CompanyDetailBean) intent.getExtras()
					.getSerializable("company");
			showCompanyLocation(company);
		}
	}

	private void showCompanyLocation(final CompanyDetailBean company) {
		// Inserts a decimal point six characters from the end, e.g. JD "116404123" becomes
		// "116.404123"; a string shorter than six characters makes substring throw
		// StringIndexOutOfBoundsException, and non-numeric text makes parseDouble throw
		// NumberFormatException.
		String jd = company.getJD().substring(0,
				company.getJD().length() - 6)
				+ "."
				+ company.getJD().substring(company.getJD().length() - 6,
						company.getJD().length());
		String wd = company.getWD().substring(0,
				company.getWD().length() - 6)
				+ "."
				+ company.getWD().substring(company.getWD().length() - 6,
						company.getWD().length());

		// 定义Marker坐标点
		final LatLng point = new LatLng(Double.parseDouble(jd),
				Double.parseDouble(wd));
		BitmapDescriptor bitmap = BitmapDescriptorFactory
				.fromResource(R.drawable.mark);
		// 构建MarkerOption，用于在地图上添加Marker
		OverlayOptions overlayOption = new MarkerOptions().position(point)
				.icon(bitmap);
		// 在地图上添加Marker，并显示
		markers = new Marker[] { (Marker) mBaiduMap.addOverlay(overlayOption) };

		// The map holds one marker click listener, so this replaces any set before; it shows the
		// popup at whichever marker was tapped, labelled with this company.
		mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
			public boolean onMarkerClick(final Marker marker) {
				Button button = new Button(getApplicationContext());
				button.setTextColor(0xff595959);
				button.setPadding(25, 0, 25, 17);
				button.setBackgroundResource(R.drawable.popup);
				button.setText(company.getCname());
				InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
					public void onInfoWindowClick() {
						Bundle bundle = new Bundle();
						bundle.putString("cid", company.getCid());

						Intent intent = new Intent(
								EnterpriseOverlayActivity.this,
								CompanyDetailActivity.class);
						intent.putExtras(bundle);
						startActivity(intent);
					}
				};
				LatLng ll = marker.getPosition();
				// The button is rendered to a bitmap for the info window, placed at the marker
				// with a y offset of -47; returning true marks the click as handled.
				InfoWindow mInfoWindow = new InfoWindow(
						BitmapDescriptorFactory.fromView(button), ll, -47,
						listener);
				mBaiduMap.showInfoWindow(mInfoWindow);
				return true;
			}
		});
	}

	/**
	 * 显示我的位置
	 */
	private void initMyLocation() {
		mBaiduMap.setMyLocationEnabled(true);
		// Requires the application to already hold a BDLocation; the accuracy circle uses its
		// radius, the heading is fixed at 100 degrees and the camera zooms to level 16 on the same
		// point.
		BDLocation location = CustomApplication.getInstance().getLocation();
		MyLocationData locData = new MyLocationData.Builder()
				.accuracy(location.getRadius())
				// 此处设置开发者获取到的方向信息，顺时针0-360
				.direction(100).latitude(location.getLatitude())
				.longitude(location.getLongitude()).build();
		mBaiduMap.setMyLocationData(locData);

		LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
		MapStatus.Builder builder = new MapStatus.Builder();
		builder.target(ll).zoom(16.0f);
		mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder
				.build()));
	}

	/**
	 * 添加覆盖物
	 */
	private void initMarks() {

		// Sized to the company list so marker i matches company i; an empty list adds no markers
		// and no listener.
		markers = new Marker[companys.size()];
		for (int i = 0; i < companys.size(); i++) {
			String jd = companys.get(i).getJD()
					.substring(0, companys.get(i).getJD().length() - 6)
					+ "."
					+ companys.get(i).getJD()
							.substring(companys.get(i).getJD().length() - 6,
									companys.get(i).getJD().length());
			String wd = companys.get(i).getWD()
					.substring(0, companys.get(i).getWD().length() - 6)
					+ "."
					+ companys.get(i).getWD()
							.substring(companys.get(i).getWD().length() - 6,
									companys.get(i).getWD().length());

			Logs.e("jd-->" + jd + "\nwd-->" + wd);
			// 定义Marker坐标点
			LatLng point = new LatLng(Double.parseDouble(jd),
					Double.parseDouble(wd));
			BitmapDescriptor bitmap = BitmapDescriptorFactory
					.fromResource(R.drawable.mark);
			// 构建MarkerOption，用于在地图上添加Marker
			OverlayOptions overlayOption = new MarkerOptions().position(point)
					.icon(bitmap);
			// 在地图上添加Marker，并显示
			Marker marker = (Marker) mBaiduMap.addOverlay(overlayOption);
			markers[i] = marker;

			// Set on every pass, each call replacing the last; the listener kept scans markers for
			// the tapped one, so once the loop ends it serves all of them.
			mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
				public boolean onMarkerClick(Marker marker) {
					for (int i = 0; i < markers.length; i++) {
						final int position = i;
						// Compares by reference; position is copied into a final local so the info
						// window listener can read the matching company later.
						if (markers[i] == marker) {
							Button button = new Button(getApplicationContext());
							button.setTextColor(0xff595959);
							button.setPadding(25, 0, 25, 17);
							button.setBackgroundResource(R.drawable.popup);
							button.setText(companys.get(position).getCname());
							InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
								public void onInfoWindowClick() {
									Bundle bundle = new Bundle();
									bundle.putString("cid",
											companys.get(position).getCid());

									Intent intent = new Intent(
											EnterpriseOverlayActivity.this,
											CompanyDetailActivity.class);
									intent.putExtras(bundle);
									startActivity(intent);
								}
							};
							LatLng ll = marker.getPosition();
							InfoWindow mInfoWindow = new InfoWindow(
									BitmapDescriptorFactory.fromView(button),
									ll, -47, listener);
							mBaiduMap.showInfoWindow(mInfoWindow);

						}
					}

					return true;
				}
			});

		}

	}

	@Override
	protected void getRequest() {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The MapView needs the activity's lifecycle calls to pause, resume and release its map
		// rendering.
		enterprise_overlay_map.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		enterprise_overlay_map.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		enterprise_overlay_map.onPause();
	}

}
