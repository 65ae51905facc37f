/*
 * Opens Show_Person for the task's notify scope, titled "知会范围", with notifyData as JSON text under
 * "user". Type 1 sets it apart from the executor list, which uses 0. Nothing happens while
 * notifyData is null or empty.
 */
package com.gallemex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cydenix.ui.Show_Person;

class TaskDetailNotifyClick implements View.OnClickListener{
	
	final TaskDetailMain_Jpush activity;
	TaskDetailNotifyClick(TaskDetailMain_Jpush taskdetailmain_jpush) {
		activity = taskdetailmain_jpush;
	}

	@Override
	public void onClick(View view) {
		if (activity.notifyData != null && activity.notifyData.length() > 0) {
			Intent intent = (new Intent(activity, Show_Person.class)).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			Bundle bundle = new Bundle();
			bundle.putString("title", "知会范围");
			bundle.putInt("type", 1);
			bundle.putString("user", activity.notifyData.toString());
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}
	}
}
