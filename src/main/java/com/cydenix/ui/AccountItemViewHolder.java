/*
 * Caches the text view and delete button of one drop-down row; it is stored as that row view's
 * tag.
 */
package com.cydenix.ui;

import android.widget.ImageButton;
import android.widget.TextView;

class AccountItemViewHolder {
	
	final AccountDropdownAdapter adapter;
	
	AccountItemViewHolder(AccountDropdownAdapter adapter) {
		this.adapter = adapter;
	}
	
	TextView textView;
	ImageButton deleteButton;
	
}
