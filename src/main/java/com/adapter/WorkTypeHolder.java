/*
 * Caches a work type row's header, tappable row, name text, check image and bottom line as the
 * view tag for reuse.
 */
package com.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class WorkTypeHolder {
	final WorkTypeAdapter adapter;

	WorkTypeHolder(WorkTypeAdapter adapter) {
		this.adapter = adapter;
	}

	TextView catalogView;
	RelativeLayout rowView;
	TextView nameView;
	ImageView imageView;
	TextView lineView;
}
