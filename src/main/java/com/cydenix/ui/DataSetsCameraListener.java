/*
 * Camera option of the DataSets picker dialog. It closes the dialog and stores a timestamped .jpg
 * name in owner.imageName. It creates the image directory if needed, then starts the camera with
 * EXTRA_OUTPUT pointing at that file and request code 1.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;

import com.qcremote.DefaultApplication;
import com.util.DateUtils;

class DataSetsCameraListener implements View.OnClickListener
{ 
	DataSets owner = null;
	
	
	DataSetsCameraListener(DataSets o)
	{ 
		owner = o; 
	}
	
	
	@Override
	public void onClick(View v)
	{
		owner.pickerDialog.dismiss();
		
		Intent cameraintent = new Intent("android.media.action.IMAGE_CAPTURE");
		// The result intent does not carry this name, so the owner must keep it until the result
		// arrives.
		owner.imageName = DateUtils.formatNow("yyyyMMdd_HHmmss") + ".jpg";
		
		String dirpath = DefaultApplication.getStoragePath("com.ralritor/images");
		File d = new File(dirpath);
		
		if(!d.exists())
		{
			d.mkdirs();
		}
		
		cameraintent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(dirpath, owner.imageName)));

		owner.startActivityForResult(cameraintent, 1);
	}
	
}
