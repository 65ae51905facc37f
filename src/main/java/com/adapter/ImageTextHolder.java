package com.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds one row's icon and two text views for ApplyAdapter.
 */
final class ImageTextHolder {
	ImageView iconView;
	TextView titleView;
	TextView subtitleView;
	final ApplyAdapter adapter;

	ImageTextHolder(ApplyAdapter adapter) {
		this.adapter = adapter;
	}
}
