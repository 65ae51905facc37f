/*
 * Opens the Show_Person screen for the task's executors, titled "执行人" with type 0 and executorData
 * as JSON text under "user". It does nothing while executorData, which parseDetail fills from
 * "excute", is null or empty.
 */
package com.gallemex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cydenix.ui.Show_Person;

class TaskDetailExecutorListener implements View.OnClickListener {
	 final TaskDetailMain_Jpush activity;
	TaskDetailExecutorListener(TaskDetailMain_Jpush taskdetailmain_jpush) {
		activity = taskdetailmain_jpush;
	}

	@Override
	public void onClick(View v){
		if(activity.executorData!=null && activity.executorData.length()>0){
			Intent it = (new Intent(activity, Show_Person.class)).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			Bundle bundle=new Bundle();
			bundle.putString("title", "执行人");
			bundle.putInt("type",0);
			bundle.putString("user", activity.executorData.toString());
			it.putExtras(bundle);
			activity.startActivity(it);
		}
	}

}
