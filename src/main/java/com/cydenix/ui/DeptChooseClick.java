/*
 * Opens the department-choosing screen with no extras. The choice comes back to the activity's
 * onActivityResult under request code 133.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.view.View;

class DeptChooseClick implements View.OnClickListener
{
	final OtherReimburseModify activity;
	
	DeptChooseClick(OtherReimburseModify activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		Intent chooseUserIntent = new Intent(activity, ChooseByDeptOfBaoXiao.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		
		activity.startActivityForResult(chooseUserIntent, 133);
	}
}
