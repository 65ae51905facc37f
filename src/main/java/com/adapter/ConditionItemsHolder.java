/*
 * Caches a condition row's check box as the view tag for reuse.
 */
package com.adapter;

import android.widget.CheckBox;

final class ConditionItemsHolder {
	final ConditionItemsAdapter adapter;

	ConditionItemsHolder(ConditionItemsAdapter adapter) {
		this.adapter = adapter;
	}

	CheckBox checkBox;
}
