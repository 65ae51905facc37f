// Stand-in for the Baidu map SDK's BitmapDescriptor: the marker image, kept as a drawable id.
package com.baidu.mapapi.map;

public class BitmapDescriptor {

	final int resourceId;

	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}
}
