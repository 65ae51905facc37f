/*
 * Field holder caching the icon and five text views of one news row, bound to its owning adapter.
 */
package com.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class NewsViewHolder {
	ImageView icon;
	TextView nameText;
	TextView timeText;
	TextView contentText;
	
	TextView titleText;
	TextView mainContentText;
	
	final NewsListAdapter owner;

	NewsViewHolder(NewsListAdapter owner) {
		this.owner = owner;
	}
}
