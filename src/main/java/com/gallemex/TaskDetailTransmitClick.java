/*
 * Opens TransmitTask with the task id under "TransmitTaskId", only when taskId is non-empty and a
 * record has loaded (pageIndex not 0). Unlike the other launches on this screen, it sets no
 * FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.gallemex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cydenix.ui.TransmitTask;

class TaskDetailTransmitClick implements View.OnClickListener{
	
	 final TaskDetailMain_Jpush activity;
	TaskDetailTransmitClick(TaskDetailMain_Jpush taskdetailmain_jpush) {
		activity = taskdetailmain_jpush;
	}

	@Override
	public void onClick(View view) {
		if ((activity.taskId != null && !activity.taskId.equals("")) && (activity.pageIndex != 0)) {
			Intent intent = new Intent(activity, TransmitTask.class);
			Bundle bundle = new Bundle();
			bundle.putString("TransmitTaskId", activity.taskId);
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}
	}
}
