package com.cydenix.ui;

import android.view.View;

/**
 * Handler for the back button; it only calls confirmSaveBeforeExit.
 */
class RefreshClick implements View.OnClickListener
{
	final OtherReimburseModify activity;
	
	RefreshClick(OtherReimburseModify activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		activity.confirmSaveBeforeExit();
	}
}
