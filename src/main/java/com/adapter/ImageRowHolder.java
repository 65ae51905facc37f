/*
 * Groups a row's avatar ImageView and action ImageButton with its ImageGridAdapter; it only holds
 * references.
 */
package com.adapter;

import android.widget.ImageButton;
import android.widget.ImageView;

final class ImageRowHolder {
	final ImageGridAdapter adapter;
	ImageView avatarView;
	ImageButton actionButton;

	ImageRowHolder(ImageGridAdapter adapter) {
		this.adapter = adapter;
	}
}
