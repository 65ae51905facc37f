/*
 * Click handler for the OK button that calls finish() directly, so unlike the back paths it sets
 * no result code.
 */
package com.cydenix.ui;

import android.view.View;

class DataSetsActivityCloseListener implements View.OnClickListener
{
	DataSetsActivity owner = null;
	
	
	DataSetsActivityCloseListener(DataSetsActivity o)
	{
		owner = o;
	}
	
	
	@Override
	public void onClick(View p_v)
	{
		owner.finish();
	}

}
