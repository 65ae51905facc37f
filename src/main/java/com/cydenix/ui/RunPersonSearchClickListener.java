/*
 * Finishes Run_Person without a selection by passing an empty string to finishWithUser.
 */
package com.cydenix.ui;

import android.view.View;

/**
 * 不选择用户直接返回
 */
class RunPersonSearchClickListener implements View.OnClickListener {

	final Run_Person runPerson;

	RunPersonSearchClickListener(Run_Person runPerson) {
		this.runPerson = runPerson;
	}

	@Override
	public void onClick(View v) {

		String data = "";

		// 回传空用户
		runPerson.finishWithUser(data);
	}
}
