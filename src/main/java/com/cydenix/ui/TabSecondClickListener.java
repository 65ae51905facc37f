/*
 * Switches to tab 1 and shows the notice list. It reloads when notifyData is null, holds at most
 * two entries, or the notice badge is visible. A null or empty notifyData first resets taskPage to
 * 1 so the load starts at page one.
 */
package com.cydenix.ui;

import android.view.View;

class TabSecondClickListener implements
		android.view.View.OnClickListener {
	final HomeActivity activity;

	TabSecondClickListener(HomeActivity homeactivity) {
		activity = homeactivity;
	}

	@Override
	public void onClick(View view) {
		activity.switchTab(1);
		activity.taskList.setVisibility(View.GONE);
		activity.notifyList.setVisibility(View.VISIBLE);
		if (activity.notifyData == null || activity.notifyData.length() <= 2 || activity.notifyCountText.getVisibility() == View.VISIBLE) {
			if (activity.notifyData == null || activity.notifyData.length() <= 0) {
				activity.taskPage = 1;
			}
			activity.notifyList.setPullLoadEnable(true);
			view = activity.noDataLayout;
			// No load while the empty view is showing.
			if (view.getVisibility() == View.GONE) {
				activity.loadNotifies();
			}
		}
	}
}
