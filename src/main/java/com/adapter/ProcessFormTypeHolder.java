/*
 * Caches a category row's check box and count text as the view tag for reuse.
 */
package com.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

final class ProcessFormTypeHolder {
	final ProcessFormTypeAdapter adapter;

	ProcessFormTypeHolder(ProcessFormTypeAdapter adapter) {
		this.adapter = adapter;
	}

	CheckBox checkBox;
	TextView countView;
}
