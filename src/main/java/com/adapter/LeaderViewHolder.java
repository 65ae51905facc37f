/*
 * Holds one leader row's views, looked up once when LeaderListAdapter inflates the row and kept in
 * its tag so later binds reuse them.
 */
package com.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class LeaderViewHolder {
	final LeaderListAdapter adapter;
	RelativeLayout rowLayout;
	TextView sectionView;
	ImageView checkIcon;
	ImageView avatarView;
	TextView nameView;
	TextView stationView;
	TextView dividerView;

	LeaderViewHolder(LeaderListAdapter adapter) {
		this.adapter = adapter;
	}
}
