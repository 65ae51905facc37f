/*
 * Toggles the classification popup under the title. It dismisses the popup if it is showing, or
 * shows it anchored to the title view otherwise.
 */
package com.cydenix.ui;

import android.view.View;

import com.qcremote.DefaultApplication;

class ClassifyDropdownClickListener implements View.OnClickListener {
	private final SendProcess activity;

	ClassifyDropdownClickListener(SendProcess activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Clicks do nothing until the popup has been created.
		if (activity.popupWindow != null) {
			if (activity.popupWindow.isShowing()) {
				activity.popupWindow.dismiss();
			} else {
				int screen_width = DefaultApplication.getScreenWidth(activity);
				// The width is one sixth of the screen, for example 180 pixels on a 1080-pixel
				// screen.
				int pop_width = screen_width / 6;
				activity.showPopup(activity.titleView, pop_width,
						activity.titleView.getHeight(), 0);
			}
		}
	}
}
