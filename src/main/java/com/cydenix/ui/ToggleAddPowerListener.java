package com.cydenix.ui;

import android.view.View;

import com.ralritor.R;

class ToggleAddPowerListener
	implements android.view.View.OnClickListener
{

	@Override
	public void onClick(View view)
	{
		reimburseModify.hideSoftInput(reimburseModify.addPowerImage);
		// A layout that is visible or INVISIBLE is set GONE (8). A GONE one becomes VISIBLE (0),
		// and the icon switches to match.
		if(!(reimburseModify.otherPowerLayout.getVisibility() == 8))
		{
			reimburseModify.addPowerImage.setBackgroundResource(R.drawable.addpower_def);
			reimburseModify.otherPowerLayout.setVisibility(8);
		} else
		{
			reimburseModify.addPowerImage.setBackgroundResource(R.drawable.addpower_foc);
			reimburseModify.otherPowerLayout.setVisibility(0);
		}
	}

	final MainReimburseModify reimburseModify;

	ToggleAddPowerListener(MainReimburseModify modify)
	{
		super();
		reimburseModify = modify;
	}
}
