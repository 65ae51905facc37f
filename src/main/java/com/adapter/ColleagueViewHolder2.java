/*
 * Holds one colleague row's views, found once when ColleagueListAdapter inflates the row and kept
 * in its tag so later binds skip findViewById.
 */
package com.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

final class ColleagueViewHolder2 {
	final ColleagueListAdapter adapter;
	TextView sectionView;
	CheckBox checkBox;
	ImageView avatarView;
	TextView nameView;
	TextView stationView;
	TextView dividerView;

	ColleagueViewHolder2(ColleagueListAdapter adapter) {
		this.adapter = adapter;
	}
}
