/*
 * Caches the views of one TaskReplyAdapter row (remark, avatar, name, status icon, count, time,
 * date, amount and state) so they are looked up once per inflated view.
 */
package com.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.component.CircleImageView;

final class InfoViewHolder {

	final TaskReplyAdapter adapter;
	
	TextView remarkText;

	CircleImageView avatar;
	
	TextView nameText;

	ImageView statusIcon;

	TextView countText;
	
	TextView timeText;

	TextView dateText;

	TextView amountText;

	TextView stateText;
	
	InfoViewHolder(TaskReplyAdapter ticketsadapter){
		this.adapter=ticketsadapter;
	}
	
}
