/*
 * Opens Detail_Choose_runperson for a result with request code 11. FLAG_ACTIVITY_CLEAR_TOP clears
 * any activities above an instance already in the task.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.view.View;

class RunPersonChooseListener implements View.OnClickListener {
	final ProcessChooseUser userActivity;
	
	RunPersonChooseListener(ProcessChooseUser activity){
		this.userActivity=activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(userActivity, Detail_Choose_runperson.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		userActivity.startActivityForResult(intent, 11);
	}

}
