/*
 * Switches to the near tab and forces a fresh nearby load. It sets needReload, clears nearIndex so
 * the empty marker no longer blocks loading, and shows the list before calling loadNearUsers.
 */
package com.cydenix.ui;

import android.view.View;

class UserNearTabListener implements View.OnClickListener {
	final ProcessChooseUser userActivity;
	
	UserNearTabListener(ProcessChooseUser activity){
		this.userActivity=activity;
	}

	@Override
	public void onClick(View v) {
		userActivity.needReload = true;
		userActivity.updateTabs(0);
		userActivity.nearIndex = 0;
		userActivity.nearNodataFrame.setVisibility(View.GONE);
		userActivity.nearListView.setVisibility(View.VISIBLE);
		userActivity.loadNearUsers();
	}

}
