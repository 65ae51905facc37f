/*
 * Caches the single checkbox of a user row for reuse through the view tag.
 */
package com.adapter;

import android.widget.CheckBox;

final class UserHolder {
	CheckBox checkBox;
	final UserChooseAdapter adapter;
	UserHolder(UserChooseAdapter adapter){
		this.adapter = adapter;
	}
}
