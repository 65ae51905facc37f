/*
 * Caches a standard row's catalog header, bottom line and check box as the view tag.
 */
package com.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

class StandardViewHolder {
	final StandardAdapter adapter;

	StandardViewHolder(StandardAdapter adapter) {
		this.adapter = adapter;
	}

	TextView catalogView;
	TextView lineView;
	CheckBox checkBox;
}
