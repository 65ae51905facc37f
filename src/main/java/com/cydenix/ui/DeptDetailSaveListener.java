/*
 * Save button handler; it only calls owner.goBack().
 */
package com.cydenix.ui;

import android.view.View;

class DeptDetailSaveListener implements View.OnClickListener
{
	DeptDetailActivity  owner = null;
	
	
	DeptDetailSaveListener(DeptDetailActivity  o)
	{
		owner = o;
	}
	
	
	@Override
	public void onClick(View v)
	{
		owner.goBack();
	}

}
