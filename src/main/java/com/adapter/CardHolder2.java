package com.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds one row's views for ScoreAdapter; fields stay null until assigned.
 */
final class CardHolder2 {
	RelativeLayout layout;
	TextView titleView;
	TextView subView;
	TextView valueView;
	final ScoreAdapter adapter;

	CardHolder2(ScoreAdapter adapter) {
		this.adapter = adapter;
	}
}
