package com.cydenix.ui;

import android.view.View;

/**
 * Handler for the refresh button; it only calls updateVideoCount.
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
		activity.updateVideoCount();
	}
}
