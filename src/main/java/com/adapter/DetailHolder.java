package com.adapter;

import android.widget.TextView;

/**
 * Views of one judged option of a month's performance: its title and top score, its description,
 * the five score bands, the leader's comment and the divider below the row.
 */
class DetailHolder{
	final DetailAdapter adapter;
	TextView titleView;
	TextView scoreView;
	TextView contentView;
	TextView oneView;
	TextView twoView;
	TextView threeView;
	TextView fourView;
	TextView fiveView;
	TextView commentView;
	TextView lineView;
	
	DetailHolder(DetailAdapter adapter) {
		super();
		this.adapter = adapter;
	}
}
