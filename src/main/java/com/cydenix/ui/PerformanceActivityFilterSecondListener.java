/*
 * Marks the second filter with sortA 1, so the apply listener calls loadUsers, then toggles the
 * order popup anchored on allTurnsText.
 */
package com.cydenix.ui;

import android.view.View;

class PerformanceActivityFilterSecondListener implements View.OnClickListener {
	final PerformanceActivity activity;

	PerformanceActivityFilterSecondListener(PerformanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sortA = 1;
		if (activity.orderPopup.isShowing()) {
			activity.orderPopup.dismiss();
		} else {
			activity.showOrderPopup(activity.allTurnsText);
		}
	}
}
