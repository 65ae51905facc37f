package com.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds one row's icon and two text views for ImageTextAdapter.
 */
final class ImageTextHolder {
	ImageView iconView;
	TextView titleView;
	TextView subtitleView;
	final ImageTextAdapter adapter;

	ImageTextHolder(ImageTextAdapter adapter) {
		this.adapter = adapter;
	}
}
