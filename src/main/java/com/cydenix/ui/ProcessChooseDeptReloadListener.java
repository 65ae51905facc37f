/*
 * Clears the stored process department through ProcessDao and returns an empty result string to
 * the caller.
 */
package com.cydenix.ui;

import android.view.View;

class ProcessChooseDeptReloadListener implements View.OnClickListener {
	final ProcessChooseDept deptActivity;

	ProcessChooseDeptReloadListener(ProcessChooseDept activity) {
		this.deptActivity = activity;
	}

	@Override
	public void onClick(View v) {
		com.ralritor.net.ProcessDao.clearProcessDept();
		deptActivity.returnResult("");
	}

}
