/*
 * Caches a DeptUserAdapter row's check box in the view tag so recycled rows skip findViewById.
 */
package com.adapter;

import android.widget.CheckBox;

final class DeptUserHolder {
	CheckBox checkBox;
	DeptUserAdapter owner;

	DeptUserHolder(DeptUserAdapter adapter) {
		owner = adapter;
	}
}
