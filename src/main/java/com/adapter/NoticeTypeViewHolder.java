/*
 * Field holder for one notice type row's clickable container, check icon and title.
 */
package com.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class NoticeTypeViewHolder {
	RelativeLayout container;
	ImageView checkIcon;
	TextView titleText;
	
	final NoticeTypeAdapter owner;

	NoticeTypeViewHolder(NoticeTypeAdapter owner) {
		this.owner = owner;
	}
}
