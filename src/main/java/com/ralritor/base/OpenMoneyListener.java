/*
 * Opens ImptMoney from the menu screen after reloading loadType from the Impt_Info entry. When
 * that value is "6", the slide menu is toggled and nothing else happens. Otherwise mcId goes into
 * the extras, ImptMoney starts and this activity finishes.
 */
package com.ralritor.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cydenix.ui.ImptMoney;
import com.qcremote.DefaultApplication;

class OpenMoneyListener
  implements View.OnClickListener
{
	final ImptMenuActivity activity; 

	OpenMoneyListener(ImptMenuActivity activity) 
	{
		this.activity = activity;
	}

	public void onClick(View paramView)
	{
		this.activity.loadType = DefaultApplication.readString("Impt_Info", "loadType");
		if (this.activity.loadType.equals("6"))
		{
			this.activity.slideMenu.toggle();
			return;
		}
        Bundle localBundle = new Bundle();
        localBundle.putString("mcId", this.activity.mcId);
        // An ImptMoney already in the task is brought forward.
        Intent localIntent = new Intent(this.activity, ImptMoney.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        localIntent.putExtras(localBundle);
        this.activity.startActivity(localIntent);
        this.activity.finish();
	}
}
