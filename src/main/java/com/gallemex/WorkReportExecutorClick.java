/*
 * Opens Show_Person titled "执行人" for the work report, sending askData as JSON text under "user".
 * It does nothing while askData is null or empty. Type 0 matches the task detail executor list.
 */
package com.gallemex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cydenix.ui.Show_Person;

class WorkReportExecutorClick implements View.OnClickListener{
	
	final WorkReport_Jpush activity;
	WorkReportExecutorClick(WorkReport_Jpush workreport_jpush) {
		activity = workreport_jpush;
	}

	@Override
	public void onClick(View view) {
		if (activity.askData != null && activity.askData.length() > 0) {
			Intent intent = (new Intent(activity, Show_Person.class)).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			Bundle bundle = new Bundle();
			bundle.putString("title", "执行人");
			bundle.putInt("type", 0);
			bundle.putString("user", activity.askData.toString());
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}
	}
}
