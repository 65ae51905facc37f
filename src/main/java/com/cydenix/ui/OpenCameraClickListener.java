/*
 * Closes the photo source dialog and launches the camera app. It asks the camera to write the
 * picture to a timestamp-named JPEG under the app's image storage path, with request code 1 so
 * My_Info can tell this result apart.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.util.DateUtils;
import com.qcremote.DefaultApplication;

import java.io.File;

class OpenCameraClickListener implements View.OnClickListener {
	final PhotoSourceClickListener parent;
	OpenCameraClickListener(PhotoSourceClickListener parent) {
		this.parent = parent;
	}
	@Override
	public void onClick(View v) {
		parent.owner.photoDialog.dismiss();
		// The name is set on the owner before launch. Names are unique only to the second, so two
		// captures within the same second get the same name.
		parent.owner.photoName = DateUtils.formatNow("yyyyMMdd_HHmmss")+".jpg";
		String xt = DefaultApplication.getStoragePath("com.ralritor/images");
		File newFile = new File(xt);
		// The directory must exist before the camera can write the output file into it.
		if (!newFile.exists()) {
			newFile.mkdirs();
		}
		Uri output = Uri.fromFile(new File(xt,parent.owner.photoName));     
	    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);    
	    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,output);    
	 
	    // EXTRA_OUTPUT directs the image to the given file instead of returning it in the result
	    // data.
	    parent.owner.startActivityForResult(cameraIntent, 1); 
	}
}
