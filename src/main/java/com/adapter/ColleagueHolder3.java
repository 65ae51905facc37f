package com.adapter;

import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.component.CircleImageView;

/**
 * Caches one colleague row's views. ColleagueAdapter4.getView fills them on inflate and reads them
 * back from the view tag on reuse.
 */
class ColleagueHolder3 {
	RelativeLayout rowLayout;
	TextView catalogView;
	CheckBox checkBox;
	CircleImageView avatarView;
	TextView nameView;
	TextView stationView;
	TextView lineBottomView;
	final ColleagueAdapter4 adapter;

	ColleagueHolder3(ColleagueAdapter4 adapter) {
		this.adapter = adapter;
	}

}
