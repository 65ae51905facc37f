/*
 * Selects order type "0", which the filter apply listener sends, and swaps the icons so that only
 * horderIcon shows.
 */
package com.cydenix.ui;

import android.view.View;

class PerformanceActivityModeZeroListener implements View.OnClickListener {
	final PerformanceActivity activity;

	PerformanceActivityModeZeroListener(PerformanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.orderType = "0";
		activity.horderIcon.setVisibility(View.VISIBLE);
		activity.lorderIcon.setVisibility(View.GONE);
	}
}
