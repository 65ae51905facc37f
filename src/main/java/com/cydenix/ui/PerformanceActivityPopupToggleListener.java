/*
 * Toggles the option popup under mainTitle, passing a sixth of the screen width and the title's
 * height as the two offsets; a width of 1080 gives 180.
 */
package com.cydenix.ui;

import android.view.View;

import com.qcremote.DefaultApplication;

class PerformanceActivityPopupToggleListener implements View.OnClickListener {
	final PerformanceActivity activity;

	PerformanceActivityPopupToggleListener(PerformanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.optionPopup2.isShowing()) {
			activity.optionPopup2.dismiss();
		} else {
			activity.showOptionPopup(activity.mainTitle,
					DefaultApplication.getScreenWidth(activity) / 6,
					activity.mainTitle.getHeight(), 0);
		}
	}
}
