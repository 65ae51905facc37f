/*
 * Gallery option of the photo dialog. It closes the dialog and opens PicSelectActivity with
 * request code 2; the selected paths come back as the "data" string list.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.view.View;

class DataSetsActivityGalleryListener implements View.OnClickListener
{
	DataSetsActivity page;
	
	
	DataSetsActivityGalleryListener(DataSetsActivity o)
	{
		page = o;
	}
	
	
	@Override
	public void onClick(View v)
	{
		page.cameraDialog.dismiss();
		
		Intent intent = new Intent(page, PicSelectActivity.class);
	    	
	    page.startActivityForResult(intent, 2);
	}
}
