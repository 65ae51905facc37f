/*
 * Click listener that only closes NotificationUpdateActivity, leaving the downloaded file and any
 * download untouched.
 */
package com.renvalin;

import android.view.View;

class FinishClickListener implements View.OnClickListener
{
	final NotificationUpdateActivity activity;

	FinishClickListener( NotificationUpdateActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public void onClick( View view )
	{
		this.activity.finish();
	}
}
