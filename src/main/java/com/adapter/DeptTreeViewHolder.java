/*
 * Holds one department-tree row's views, filled once by DeptTreeAdapter.getView on inflation and
 * kept in the row's tag for reuse.
 */
package com.adapter;

import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class DeptTreeViewHolder {
	final DeptTreeAdapter adapter;
	RelativeLayout rowLayout;
	TextView sectionView;
	CheckBox checkBox;
	TextView nameView;
	TextView dividerView;

	DeptTreeViewHolder(DeptTreeAdapter adapter) {
		this.adapter = adapter;
	}
}
