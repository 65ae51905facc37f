package com.gallemex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cydenix.ui.Show_Person;

class ResponsibleClickListener implements View.OnClickListener {
	final ImptControlDetail_Jpush activity;
	ResponsibleClickListener(ImptControlDetail_Jpush activity){this.activity = activity;}
	public void onClick(View v) {
		// Ignored while responsibleArray is null or empty. Otherwise the whole array is passed to
		// Show_Person as its JSON text under "user".
		if (activity.responsibleArray != null && activity.responsibleArray.length() > 0) {
			Intent intent = new Intent(activity, Show_Person.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			Bundle extras = new Bundle();
			extras.putString("title", "负责人");
			extras.putInt("type", 0);
			extras.putString("user", activity.responsibleArray.toString());
			intent.putExtras(extras);
			activity.startActivity(intent);
		}
	}

}
