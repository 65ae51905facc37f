package com.gallemex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cydenix.ui.Show_Person;

class ParticipantClickListener implements View.OnClickListener{
	final ImptControlDetail_Jpush activity;
	ParticipantClickListener(ImptControlDetail_Jpush activity){this.activity = activity;}
	public void onClick(View v) {
		// Ignored until participantArray holds entries. If Show_Person is already in the task,
		// CLEAR_TOP clears the activities above it.
		if (activity.participantArray != null && activity.participantArray.length() > 0) {
			Intent intent = new Intent(activity, Show_Person.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			Bundle extras = new Bundle();
			extras.putString("title", "参与人");
			extras.putInt("type", 0);
			extras.putString("user", activity.participantArray.toString());
			intent.putExtras(extras);
			activity.startActivity(intent);
		}
	}

}
