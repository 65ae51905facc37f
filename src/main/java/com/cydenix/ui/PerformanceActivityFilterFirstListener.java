/*
 * Marks the first filter with sortA 0, which the apply listener reads, then toggles the order
 * popup anchored on turnsText.
 */
package com.cydenix.ui;

import android.view.View;

class PerformanceActivityFilterFirstListener implements View.OnClickListener {
	final PerformanceActivity activity;

	PerformanceActivityFilterFirstListener(PerformanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sortA = 0;
		if (activity.orderPopup.isShowing()) {
			activity.orderPopup.dismiss();
		} else {
			activity.showOrderPopup(activity.turnsText);
		}
	}
}
