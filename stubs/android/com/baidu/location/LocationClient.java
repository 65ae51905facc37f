// Stand-in for the Baidu location SDK's LocationClient (the real one needs native code, a key and
// the network). Each start() posts one fix to the registered listeners on the main looper; stop()
// withdraws a fix not yet delivered. The fix comes from the system property "location.fix", as
// "latitude,longitude[,radius in metres[,address]]"; without it, a fixed test point is used.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

	static final String DEFAULT_FIX = "39.9087,116.3975,30,测试位置";

	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable deliver = new Runnable() {
		public void run() {
			for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
				listener.onReceiveLocation(readFix());
			}
		}
	};
	private LocationClientOption option;

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		handler.removeCallbacks(deliver);
		handler.post(deliver);
	}

	public void stop() {
		handler.removeCallbacks(deliver);
	}

	/** A new object each time, since listeners may change the fix they get. */
	static BDLocation readFix() {
		String[] parts = System.getProperty("location.fix", DEFAULT_FIX).split(",", 4);
		BDLocation location = new BDLocation();
		location.setLatitude(Double.parseDouble(parts[0].trim()));
		location.setLongitude(Double.parseDouble(parts[1].trim()));
		location.setRadius(parts.length > 2 ? Float.parseFloat(parts[2].trim()) : 30f);
		location.setAddrStr(parts.length > 3 ? parts[3].trim() : "");
		return location;
	}
}
