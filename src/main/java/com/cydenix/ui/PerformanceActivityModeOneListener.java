/*
 * Selects order type "1", which the filter apply listener sends, and swaps the icons so that only
 * lorderIcon shows.
 */
package com.cydenix.ui;

import android.view.View;

class PerformanceActivityModeOneListener implements View.OnClickListener {
	final PerformanceActivity activity;

	PerformanceActivityModeOneListener(PerformanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.orderType = "1";
		activity.horderIcon.setVisibility(View.GONE);
		activity.lorderIcon.setVisibility(View.VISIBLE);
	}
}
