package com.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds one row's views for ScoreAdapter2; fields stay null until assigned.
 */
final class CardHolder2 {
	RelativeLayout layout;
	TextView titleView;
	TextView subView;
	TextView valueView;
	final ScoreAdapter2 adapter;

	CardHolder2(ScoreAdapter2 adapter) {
		this.adapter = adapter;
	}
}
