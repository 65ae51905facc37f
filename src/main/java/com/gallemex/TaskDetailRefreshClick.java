/*
 * Click listener that closes the task detail screen through the activity's finishWithResult, with
 * no condition on what has loaded.
 */
package com.gallemex;

import android.view.View;

class TaskDetailRefreshClick implements android.view.View.OnClickListener{
	
	final TaskDetailMain_Jpush activity;
	TaskDetailRefreshClick(TaskDetailMain_Jpush taskdetailmain_jpush) {
		activity = taskdetailmain_jpush;
	}

	@Override
	public void onClick(View view) {
		activity.finishWithResult();
	}
}
