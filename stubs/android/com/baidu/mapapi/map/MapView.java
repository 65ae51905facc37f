// Stand-in for the Baidu map SDK's MapView (the real one draws map tiles with native code). A plain
// frame, inflated from layouts, that shows what its BaiduMap is given: the own position as text,
// the marker image in the middle, and the info window's view above it.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

public class MapView extends FrameLayout {

	private final BaiduMap map = new BaiduMap(this);
	private final TextView positionText;
	private final ImageView markerView;
	private View infoView;
	private boolean zoomControlsShown = true;

	public MapView(Context context) {
		this(context, null);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.rgb(0xE6, 0xEE, 0xDC));
		positionText = new TextView(context);
		positionText.setTextColor(Color.rgb(0x33, 0x33, 0x33));
		addView(positionText, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.LEFT));
		markerView = new ImageView(context);
		GradientDrawable dot = new GradientDrawable();
		dot.setShape(GradientDrawable.OVAL);
		dot.setColor(Color.rgb(0xD3, 0x2F, 0x2F));
		int size = (int) (16 * context.getResources().getDisplayMetrics().density);
		dot.setSize(size, size);
		markerView.setImageDrawable(dot);
		markerView.setVisibility(View.GONE);
		addView(markerView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		refresh();
	}

	public BaiduMap getMap() {
		return map;
	}

	public void showZoomControls(boolean shown) {
		zoomControlsShown = shown;
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void onDestroy() {
		removeAllViews();
		infoView = null;
	}

	/** Shows the map's current state. */
	void refresh() {
		if (positionText == null) {
			return;
		}
		MyLocationData data = map.myLocationData;
		if (data != null) {
			positionText.setText(String.format(Locale.US, "%.6f, %.6f (±%.0f m)", data.latitude,
					data.longitude, data.accuracy));
		} else if (map.center != null) {
			positionText.setText(String.format(Locale.US, "%.6f, %.6f", map.center.latitude,
					map.center.longitude));
		} else {
			positionText.setText("");
		}
		boolean showMarker = map.myLocationEnabled && data != null;
		markerView.setVisibility(showMarker ? View.VISIBLE : View.GONE);
		if (map.myLocationConfiguration != null && map.myLocationConfiguration.customMarker != null) {
			markerView.setImageResource(map.myLocationConfiguration.customMarker.resourceId);
		}
		View windowView = map.infoWindow == null ? null : map.infoWindow.view;
		if (windowView != infoView) {
			if (infoView != null) {
				removeView(infoView);
			}
			infoView = windowView;
			if (infoView != null) {
				if (infoView.getParent() instanceof ViewGroup) {
					((ViewGroup) infoView.getParent()).removeView(infoView);
				}
				LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
				params.topMargin = Math.max(0, map.infoWindow.yOffset);
				addView(infoView, params);
			}
		}
	}
}
