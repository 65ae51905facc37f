/*
 * Opens ImptTask from the menu screen. loadType is reloaded from Impt_Info first, and "2" only
 * toggles the slide menu. Any other value starts ImptTask with mcId in the extras and finishes
 * this activity.
 */
package com.ralritor.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cydenix.ui.ImptTask;
import com.qcremote.DefaultApplication;

class OpenTaskListener
  implements View.OnClickListener
{
	final ImptMenuActivity activity; 

	OpenTaskListener(ImptMenuActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View paramView)
	{
		this.activity.loadType = DefaultApplication.readString("Impt_Info", "loadType");
		if (this.activity.loadType.equals("2"))
		{
			this.activity.slideMenu.toggle();
			return;
		}
		Bundle localBundle = new Bundle();
		localBundle.putString("mcId", this.activity.mcId);
		// An existing ImptTask in the task is reused.
		Intent localIntent = new Intent(this.activity, ImptTask.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		localIntent.putExtras(localBundle);
		this.activity.startActivity(localIntent);
		this.activity.finish();
	}
}
