/*
 * Cancel option of the DataSets picker dialog; it only dismisses owner.pickerDialog.
 */
package com.cydenix.ui;

import android.view.View;

class DataSetsDismissListener implements View.OnClickListener
{
	DataSets owner = null;
	
	
	DataSetsDismissListener(DataSets o)
	{
		owner = o;
	}
	
	
	@Override
	public void onClick(View v)
	{
		owner.pickerDialog.dismiss();
	}

}
