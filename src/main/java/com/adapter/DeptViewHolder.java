/*
 * Holds the views of one DeptAdapter row, found once at inflation and reused through the row's
 * tag.
 */
package com.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class DeptViewHolder {
	TextView catalogView;
	TextView lineBottom;
	CheckBox checkBox;
	ImageView icon;
	final DeptAdapter adapter;
	
	DeptViewHolder(DeptAdapter adapter) {
		this.adapter = adapter;
	}
}
