/*
 * Caches a StudentAdapter row's check box in the view tag so recycled rows skip findViewById.
 */
package com.adapter;

import android.widget.CheckBox;

final class StudentHolder {
	CheckBox checkBox;
	StudentAdapter owner;

	StudentHolder(StudentAdapter adapter) {
		owner = adapter;
	}
}
