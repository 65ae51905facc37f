/*
 * Caches the icon and three text views of one process row for reuse through the view tag.
 */
package com.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ProcessDetailHolder {
	ImageView imgv;
	TextView title;
	TextView contents;
	TextView approuser;
	final ProcessDetailAdapter2 adapter;

	ProcessDetailHolder(ProcessDetailAdapter2 adapter){
		this.adapter = adapter;
	}
}
