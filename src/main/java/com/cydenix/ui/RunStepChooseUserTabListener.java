/*
 * On click, reloads users and shows the list over the empty frame, unless selectedIndex on
 * ProcessRunStepChooseUser is 1.
 */
package com.cydenix.ui;

import android.view.View;

class RunStepChooseUserTabListener implements View.OnClickListener {
	final ProcessRunStepChooseUser runStepActivity;

	RunStepChooseUserTabListener(ProcessRunStepChooseUser activity) {
		this.runStepActivity = activity;
	}

	@Override
	public void onClick(View v) {
		if (runStepActivity.selectedIndex != 1) {
			runStepActivity.loadUsers();
			runStepActivity.deptListView.setVisibility(View.VISIBLE);
			runStepActivity.nodataFrame.setVisibility(View.GONE);
		}
	}

}
