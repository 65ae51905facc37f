/*
 * Holds the status icon and the three text views of one task row for rebinding recycled views.
 */
package com.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class TaskHolder {

	final TaskAdapter adapter;

	ImageView icon;
	TextView titleView;
	TextView subtitleView;
	TextView contentView;

	TaskHolder(TaskAdapter adapter) {
		this.adapter = adapter;
	}
}
