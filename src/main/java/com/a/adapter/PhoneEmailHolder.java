/*
 * Caches the container, checkbox and two text views of one contact row for reuse when the list
 * recycles it.
 */
package com.a.adapter;

import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class PhoneEmailHolder {
	final PhoneEmailAdapter owner;

	RelativeLayout container;
	CheckBox checkBox;
	TextView nameText;
	TextView emailText;

	PhoneEmailHolder(PhoneEmailAdapter adapter) {
		this.owner = adapter;
	}
}
