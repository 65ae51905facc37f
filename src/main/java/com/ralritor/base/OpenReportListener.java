/*
 * Opens ImptReport from the menu screen after refreshing loadType from the Impt_Info entry. A
 * value of "3" toggles the slide menu and returns. Any other value puts mcId in a Bundle, starts
 * ImptReport and then finishes this activity.
 */
package com.ralritor.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cydenix.ui.ImptReport;
import com.qcremote.DefaultApplication;

class OpenReportListener
  implements View.OnClickListener
{
	final ImptMenuActivity activity; 

	OpenReportListener(ImptMenuActivity activity) 
	{
		this.activity = activity;
	}

	public void onClick(View paramView)
	{
		this.activity.loadType = DefaultApplication.readString("Impt_Info", "loadType");
		if (activity.loadType.equals("3"))
		{
			this.activity.slideMenu.toggle();
			return;
		}
        Bundle localBundle = new Bundle();
        localBundle.putString("mcId", this.activity.mcId);
        // An ImptReport already in the task is brought forward.
        Intent localIntent = new Intent(this.activity, ImptReport.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        localIntent.putExtras(localBundle);
        this.activity.startActivity(localIntent);
        this.activity.finish();
	}
}
