package com.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

/**
 * Caches a ScidUserAdapter row's check box and bottom line in the view tag for reuse.
 */
final class ScidUserHolder {
	CheckBox checkBox;
	TextView lineBottom;
	ScidUserAdapter owner;

	ScidUserHolder(ScidUserAdapter adapter) {
		owner = adapter;
	}
}
