/*
 * Gallery option of the DataSets picker dialog. It closes the dialog and opens PicSelectActivity
 * with request code 2 so the chosen images return to the owner.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.view.View;

class DataSetsGalleryListener implements View.OnClickListener
{
	DataSets owner;
	
	
	DataSetsGalleryListener(DataSets o)
	{
		owner = o;
	}
	
	
	@Override
	public void onClick(View v)
	{
		owner.pickerDialog.dismiss();
		
		Intent intent = new Intent(owner, PicSelectActivity.class);
	    	
	    owner.startActivityForResult(intent, 2);
	}
}
