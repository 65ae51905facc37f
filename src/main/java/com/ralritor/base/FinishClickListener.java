/*
 * Finishes the ImptMenuActivity it was built with whenever the bound view is clicked.
 */
package com.ralritor.base;

import android.view.View;

class FinishClickListener
  implements View.OnClickListener
{
	final ImptMenuActivity activity;
	
	FinishClickListener(ImptMenuActivity activity)
	{
		this.activity = activity;
	}
	
	public void onClick(View paramView)
	{
		this.activity.finish();
	}
}
