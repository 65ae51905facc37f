/*
 * Caches a CheckUserAdapter row's check box in the view tag so recycled rows skip findViewById.
 */
package com.adapter;

import android.widget.CheckBox;

final class CheckUserHolder {
	CheckBox checkBox;
	CheckUserAdapter owner;

	CheckUserHolder(CheckUserAdapter adapter) {
		owner = adapter;
	}
}
