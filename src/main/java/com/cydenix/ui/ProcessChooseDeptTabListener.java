/*
 * On click, reloads departments and shows the list over the empty frame. It does nothing while
 * deptIndex is 1, which DeptListResponseListener2 sets on an empty reply.
 */
package com.cydenix.ui;

import android.view.View;

class ProcessChooseDeptTabListener implements View.OnClickListener {
	final ProcessChooseDept deptActivity;

	ProcessChooseDeptTabListener(ProcessChooseDept activity) {
		this.deptActivity = activity;
	}

	@Override
	public void onClick(View v) {
		if (deptActivity.deptIndex != 1) {
			deptActivity.loadDepts();
			deptActivity.deptListView.setVisibility(View.VISIBLE);
			deptActivity.nodataFrame.setVisibility(View.GONE);
		}
	}

}
