/*
 * Caches the views of one report row so `ReportStateAdapter` can rebind recycled rows.
 */
package com.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ReportStateViewHolder {
	
	final ReportStateAdapter adapter;
	TextView titleView;
	TextView stateView;
	TextView contentView;
	ImageView deleteIcon;
	
	ReportStateViewHolder(ReportStateAdapter adapter) {
		this.adapter = adapter;
	}

}
