/*
 * Holds the views of one user row, including the group header and bottom divider, so recycled rows
 * skip view lookups.
 */
package com.a.adapter;

import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

class EmailUserHolder {
	final EmailUserAdapter owner;

	RelativeLayout container;
	CheckBox checkBox;
	TextView nameText;
	TextView emailText;

	TextView catalogText;
	TextView divider;

	EmailUserHolder(EmailUserAdapter adapter) {
		this.owner = adapter;
	}
}
