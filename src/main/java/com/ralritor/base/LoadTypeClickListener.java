/*
 * On click, refreshes the activity's loadType from the Impt_Info entry through
 * DefaultApplication.readString, then opens the slide menu in the right-hand direction.
 */
package com.ralritor.base;

import android.view.View;

import com.qcremote.DefaultApplication;
import com.menu.SlideMenu;

class LoadTypeClickListener
  implements View.OnClickListener
{
	final ImptMenuActivity activity; 

	LoadTypeClickListener(ImptMenuActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View paramView)
	{
		this.activity.loadType = DefaultApplication.readString("Impt_Info", "loadType");
		this.activity.slideMenu.showMenu(SlideMenu.DIRECTION_RIGHT);
		if (this.activity.optionView != null)
		{
			this.activity.optionView.getParent();
		}
	}
}
