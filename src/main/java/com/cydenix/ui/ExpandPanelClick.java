/*
 * Toggles the extra-options panel. When the panel is gone, it is shown and the icon switches to
 * its focused image; otherwise it is hidden and the icon returns to the default image. The
 * keyboard is hidden first.
 */
package com.cydenix.ui;

import android.view.View;

import com.ralritor.R;

class ExpandPanelClick implements View.OnClickListener
{
	final OtherReimburseModify activity;
	
	ExpandPanelClick(OtherReimburseModify activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		activity.hideSoftInput(activity.addPowerIcon);
		if (activity.otherPowerLayout.getVisibility() == View.GONE)
		{
			activity.addPowerIcon.setBackgroundResource(R.drawable.addpower_foc);
			activity.otherPowerLayout.setVisibility(View.VISIBLE);
		} else
		{
			activity.addPowerIcon.setBackgroundResource(R.drawable.addpower_def);
			activity.otherPowerLayout.setVisibility(View.GONE);
		}
	}
}
