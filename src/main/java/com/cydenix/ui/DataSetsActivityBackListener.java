/*
 * Back-button handler that leaves the data set screen through finishWithResult, which returns
 * result code 500.
 */
package com.cydenix.ui;

import android.view.View;

class DataSetsActivityBackListener implements View.OnClickListener
{	
	DataSetsActivity page = null;
	
	
	DataSetsActivityBackListener(DataSetsActivity o)
	{
		page = o;
	}
	
	
	@Override
	public void onClick(View v)
	{
		page.finishWithResult();
	}

}
