// Stand-in for the Baidu map SDK's BaiduMap: the state of one map (own position, its marker, the
// centre, one info window), which its MapView shows. No tiles are drawn. The misspelt
// setMyLocationConfigeration is the name the app calls.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {

	private final MapView view;
	private final UiSettings uiSettings = new UiSettings();
	boolean myLocationEnabled;
	MyLocationData myLocationData;
	MyLocationConfiguration myLocationConfiguration;
	LatLng center;
	InfoWindow infoWindow;
	float maxZoomLevel = 19f;
	float minZoomLevel = 3f;

	BaiduMap(MapView view) {
		this.view = view;
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
		view.refresh();
	}

	public void setMyLocationData(MyLocationData data) {
		myLocationData = data;
		view.refresh();
	}

	public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
		myLocationConfiguration = configuration;
		view.refresh();
	}

	public void setMaxAndMinZoomLevel(float max, float min) {
		maxZoomLevel = max;
		minZoomLevel = min;
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public void setMapStatus(MapStatusUpdate update) {
		center = update.center;
		view.refresh();
	}

	public void animateMapStatus(MapStatusUpdate update) {
		setMapStatus(update);
	}

	public void showInfoWindow(InfoWindow window) {
		infoWindow = window;
		view.refresh();
	}
}
