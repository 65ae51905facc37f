/*
 * Caches the views of one DeptSimpleAdapter row, created at inflation and kept as the row tag for
 * recycling.
 */
package com.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class DeptSimpleViewHolder {
	TextView catalogView;
	TextView lineBottom;
	CheckBox checkBox;
	ImageView icon;
	final DeptSimpleAdapter adapter;
	
	DeptSimpleViewHolder(DeptSimpleAdapter adapter) {
		this.adapter = adapter;
	}
}
