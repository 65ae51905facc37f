package com.gallemex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cydenix.ui.Show_Person;

class CreatorClickListener implements View.OnClickListener {
	final ImptControlDetail_Jpush activity;
	CreatorClickListener(ImptControlDetail_Jpush activity){this.activity = activity;}
	
	public void onClick(View v) {
		// Clicks do nothing until the detail response has filled creatorArray with at least one
		// entry. The list goes to Show_Person as JSON text.
		if (activity.creatorArray != null && activity.creatorArray.length() > 0) {
			Intent intent = new Intent(activity, Show_Person.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			Bundle extras = new Bundle();
			extras.putString("title", "创建人");
			extras.putInt("type", 0);
			extras.putString("user", activity.creatorArray.toString());
			intent.putExtras(extras);
			activity.startActivity(intent);
		}
	}

}
