/*
 * Holds the views of one ConditionAdapter row, found once at inflation and reused through the row
 * tag.
 */
package com.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ConditionViewHolder {
	ImageView chooseIcon;
	TextView titleView;
	ImageView openIcon;
	final ConditionAdapter adapter;
	
	ConditionViewHolder(ConditionAdapter adapter) {
		this.adapter = adapter;
	}
}
