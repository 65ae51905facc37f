/*
 * Caches the views of one colleague row so `ColleagueChooseAdapter.getView` can rebind a recycled
 * row without looking them up again.
 */
package com.adapter;

import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.component.CircleImageView;

class ColleagueViewHolder3{
	final ColleagueChooseAdapter adapter; 
	RelativeLayout itemLayout;
	TextView sectionView;
	CheckBox checkBox;
	CircleImageView avatarView;
	TextView nameView;
	TextView stationView;
	TextView bottomLine;

	ColleagueViewHolder3(ColleagueChooseAdapter adapter) {
		this.adapter = adapter;
	}
}
