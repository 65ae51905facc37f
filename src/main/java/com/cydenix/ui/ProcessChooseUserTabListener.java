/*
 * On click, reloads nearby users and shows the near list. It does nothing while nearIndex is 1,
 * set by NearUserResponseListener after an empty reply.
 */
package com.cydenix.ui;

import android.view.View;

class ProcessChooseUserTabListener implements View.OnClickListener {
	final ProcessChooseUser userActivity;

	ProcessChooseUserTabListener(ProcessChooseUser activity) {
		this.userActivity = activity;
	}

	@Override
	public void onClick(View v) {
		if (userActivity.nearIndex != 1) {
			userActivity.loadNearUsers();
			userActivity.nearListView.setVisibility(View.VISIBLE);
			userActivity.nearNodataFrame.setVisibility(View.GONE);
		}
	}

}
