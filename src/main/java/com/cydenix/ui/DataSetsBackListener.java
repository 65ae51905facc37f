/*
 * Back-button handler that leaves the DataSets screen through its finishWithResult.
 */
package com.cydenix.ui;

import android.view.View;

class DataSetsBackListener implements View.OnClickListener
{	
	DataSets owner = null;
	
	
	DataSetsBackListener(DataSets o)
	{
		owner = o;
	}
	
	
	@Override
	public void onClick(View v)
	{
		owner.finishWithResult();
	}

}
