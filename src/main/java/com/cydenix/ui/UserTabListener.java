/*
 * On click, reloads the person list and shows it over the empty frame, unless personIndex is 1
 * after an earlier empty reply.
 */
package com.cydenix.ui;

import android.view.View;

class UserTabListener implements View.OnClickListener {
	final ProcessChooseUser userActivity;
	
	UserTabListener(ProcessChooseUser activity){
		this.userActivity=activity;
	}
	@Override
	public void onClick(View v) {
		if (userActivity.personIndex != 1) {
			userActivity.loadPersons();
			userActivity.personListView.setVisibility(View.VISIBLE);
			userActivity.personNodataFrame.setVisibility(View.GONE);
		}
	}

}
