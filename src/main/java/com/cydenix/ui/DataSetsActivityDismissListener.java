/*
 * Cancel option of the photo dialog; it only dismisses page.cameraDialog.
 */
package com.cydenix.ui;

import android.view.View;

class DataSetsActivityDismissListener implements View.OnClickListener
{
	DataSetsActivity page = null;
	
	
	DataSetsActivityDismissListener(DataSetsActivity o)
	{
		page = o;
	}
	
	
	@Override
	public void onClick(View v)
	{
		page.cameraDialog.dismiss();
	}

}
