/*
 * Hides the keyboard, then toggles otherPowerLayout of MainReimburseModify between visible and
 * gone. addPowerImage's background switches between the addpower_foc and addpower_def drawables to
 * match.
 */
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
		// Any state other than GONE, INVISIBLE included, is treated as open and collapses to GONE.
		if(!(reimburseModify.otherPowerLayout.getVisibility() == View.GONE))
		{
			reimburseModify.addPowerImage.setBackgroundResource(R.drawable.addpower_def);
			reimburseModify.otherPowerLayout.setVisibility(View.GONE);
		} else
		{
			reimburseModify.addPowerImage.setBackgroundResource(R.drawable.addpower_foc);
			reimburseModify.otherPowerLayout.setVisibility(View.VISIBLE);
		}
	}

	final MainReimburseModify reimburseModify;

	ToggleAddPowerListener(MainReimburseModify modify)
	{
		super();
		reimburseModify = modify;
	}
}
