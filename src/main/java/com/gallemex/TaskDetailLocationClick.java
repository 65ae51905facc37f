/*
 * Opens the PositionMap screen for the task's stored location, with FLAG_ACTIVITY_CLEAR_TOP.
 * longitude, latitude and position come from parseDetail and must be non-null when clicked, since
 * equals is called on each.
 */
package com.gallemex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cydenix.ui.PositionMap;

class TaskDetailLocationClick implements View.OnClickListener{
	 final TaskDetailMain_Jpush activity;
	TaskDetailLocationClick(TaskDetailMain_Jpush taskdetailmain_jpush) {
		activity = taskdetailmain_jpush;
	}

	@Override
	public void onClick(View view) {
		// The map opens only when all three values are non-empty. Each goes out under its own
		// name.
		if (!activity.longitude.equals("") && !activity.latitude.equals("") && !activity.position.equals("")) {
			Bundle bundle = new Bundle();
			bundle.putString("longitude", activity.longitude);
			bundle.putString("latitude", activity.latitude);
			bundle.putString("position", activity.position);
			Intent it = (new Intent(activity, PositionMap.class)).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			it.putExtras(bundle);
			activity.startActivity(it);
		}
	}
}
