/*
 * Switches to the person tab and loads persons only when the list has no rows yet. It first resets
 * personIndex to 0, so a stale empty marker is cleared.
 */
package com.cydenix.ui;

import android.view.View;

class UserTabSwitchListener implements View.OnClickListener {
	final ProcessChooseUser userActivity;
	
	UserTabSwitchListener(ProcessChooseUser activity){
		this.userActivity=activity;
	}

	@Override
	public void onClick(View v) {
		userActivity.updateTabs(1);

		if (userActivity.personListView.getCount() <= 0) {
			userActivity.personIndex = 0;
			userActivity.personListView.setVisibility(View.VISIBLE);
			userActivity.personNodataFrame.setVisibility(View.GONE);
			userActivity.loadPersons();
		}
	}

}
