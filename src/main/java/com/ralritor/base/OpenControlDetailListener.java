/*
 * Moves from the menu screen to ImptControlDetail when tapped. loadType is read again from the
 * Impt_Info entry first. A value of "0" only toggles the slide menu and starts nothing; any other
 * value passes mcId in the extras, starts the screen and finishes this one.
 */
package com.ralritor.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cydenix.ui.ImptControlDetail;
import com.qcremote.DefaultApplication;

class OpenControlDetailListener
implements View.OnClickListener
{
	final ImptMenuActivity activity;
	
	OpenControlDetailListener(ImptMenuActivity activity) 
	{
		this.activity = activity;
	}

	public void onClick(View paramView)
	{
		this.activity.loadType = DefaultApplication.readString("Impt_Info", "loadType");
		if (this.activity.loadType.equals("0"))
		{
			this.activity.slideMenu.toggle();
			return;
		}
        Bundle localBundle = new Bundle();
        localBundle.putString("mcId", this.activity.mcId);
        // An ImptControlDetail already in the task is
        // brought forward instead of stacked again.
        Intent localIntent = new Intent(this.activity, ImptControlDetail.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        localIntent.putExtras(localBundle);
        this.activity.startActivity(localIntent);
        this.activity.finish();
	}
}
