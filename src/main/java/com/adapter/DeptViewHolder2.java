/*
 * Holds a picked-department row's name, delete icon and bottom line, cached in the row's tag by
 * DeptListAdapter.
 */
package com.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class DeptViewHolder2 {
	final DeptListAdapter adapter;
	TextView deptNameView;
	ImageView deleteView;
	TextView lineView;

	DeptViewHolder2(DeptListAdapter adapter) {
		this.adapter = adapter;
	}
}
