/*
 * Reloads the nearby-user list, shows it and hides its empty frame. When selectedTab is 1, the
 * click does nothing.
 */
package com.cydenix.ui;

import android.view.View;

/**
 * 重新加载用户列表
 */
class RunPersonToggleClickListener implements View.OnClickListener {

	final Run_Person runPerson;

	RunPersonToggleClickListener(Run_Person runPerson) {
		this.runPerson = runPerson;
	}

	@Override
	public void onClick(View v) {

		if (runPerson.selectedTab != 1) {
			//　重新加载用户列表
			runPerson.loadNearbyUsers();

			runPerson.nearListView.setVisibility(View.VISIBLE);
			runPerson.nearEmptyFrame.setVisibility(View.GONE);
		}
	}
}
