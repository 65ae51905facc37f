/*
 * Opens ImptNewInfo from the menu screen. loadType is refreshed from Impt_Info first, and "1" only
 * toggles the slide menu. Any other value passes mcId as an extra, starts ImptNewInfo and finishes
 * the menu activity.
 */
package com.ralritor.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cydenix.ui.ImptNewInfo;
import com.qcremote.DefaultApplication;

class OpenNewInfoListener
  implements View.OnClickListener
{
	final ImptMenuActivity activity; 

	OpenNewInfoListener(ImptMenuActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View paramView)
	{
		this.activity.loadType = DefaultApplication.readString("Impt_Info", "loadType");
		if (this.activity.loadType.equals("1"))
		{
			this.activity.slideMenu.toggle();
			return;
		}
		Bundle localBundle = new Bundle();
		localBundle.putString("mcId", this.activity.mcId);
		// An existing ImptNewInfo in the task is reused.
		Intent localIntent = new Intent(this.activity, ImptNewInfo.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		localIntent.putExtras(localBundle);
		this.activity.startActivity(localIntent);
		this.activity.finish();
	}
}
