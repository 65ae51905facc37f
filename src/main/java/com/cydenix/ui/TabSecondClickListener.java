package com.cydenix.ui;

import android.view.View;

class TabSecondClickListener implements
		android.view.View.OnClickListener {
	final HomeActivity a;

	TabSecondClickListener(HomeActivity homeactivity) {
		a = homeactivity;
	}

	@Override
	public void onClick(View view) {
		a.switchTab(1);
		a.taskList.setVisibility(View.GONE);
		a.notifyList.setVisibility(View.VISIBLE);
		// Reloads when the data is missing or short, or the new-notice badge shows.
		if (a.notifyData == null || a.notifyData.length() <= 2 || a.notifyCountText.getVisibility() == View.VISIBLE) {
			if (a.notifyData == null || a.notifyData.length() <= 0) {
				// The page resets only when there is no notice data at all.
				a.taskPage = 1;
			}
			a.notifyList.setPullLoadEnable(true);
			view = a.noDataLayout;
			// No load while the empty view is showing.
			if (view.getVisibility() == View.GONE) {
				a.loadNotifies();
			}
		}
	}
}
