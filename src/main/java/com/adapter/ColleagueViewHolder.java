/*
 * Caches the row views that ColleagueAdapter.getView finds once per inflated row and stores as the
 * view's tag, so recycled rows skip findViewById.
 */
package com.adapter;

import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.component.CircleImageView;

class ColleagueViewHolder {
	RelativeLayout layoutRoot;
	TextView catalogView;
	TextView lineBottom;
	CheckBox checkBox;
	CircleImageView avatar;
	TextView nameView;
	TextView stationView;
	final ColleagueAdapter adapter;
	
	ColleagueViewHolder(ColleagueAdapter adapter) {
		this.adapter = adapter;
	}
}
