/*
 * Opens Show_Person for the work report's notify scope, titled "知会范围" with type 1. The list sent
 * under "user" is henjiData as JSON text, and nothing happens while it is null or empty.
 */
package com.gallemex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cydenix.ui.Show_Person;

class WorkReportNotifyClick implements View.OnClickListener{
	

	final WorkReport_Jpush activity;
	WorkReportNotifyClick(WorkReport_Jpush workreport_jpush) {
		activity = workreport_jpush;
	}

	@Override
	public void onClick(View view) {
		if (activity.henjiData != null && activity.henjiData.length() > 0) {
			Intent intent = (new Intent(activity, Show_Person.class)).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			Bundle bundle = new Bundle();
			bundle.putString("title", "知会范围");
			bundle.putInt("type", 1);
			bundle.putString("user", activity.henjiData.toString());
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}
	}
}
