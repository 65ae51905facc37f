/*
 * Closes the attach dialog and asks the camera app to write a photo into the images storage
 * folder, under a file name built from the current time.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.qcremote.DefaultApplication;
import com.util.DateUtils;

import java.io.File;

class OpenCameraClickListener2 implements View.OnClickListener {
    final AttachMenuClickListener outer;
    OpenCameraClickListener2(AttachMenuClickListener o) { this.outer = o; }

    @Override
    public void onClick(View v) {
        outer.outer.dialog2.dismiss();
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // The timestamped name is stored in both imagesDir and imageFileName, so it is still on
        // the activity when the camera returns under request code 1.
        outer.outer.imagesDir = outer.outer.imageFileName = (new StringBuilder(String.valueOf(DateUtils.formatNow("yyyyMMdd_HHmmss")))).append(".jpg").toString();
        String cacheDir = DefaultApplication.getStoragePath("com.ralritor/images");
        File file = new File(cacheDir);
     // The folder is created if it is missing, because the output file is placed directly inside
     // it.
     if(!file.exists()){
         file.mkdirs();
     }
     intent.putExtra("output", Uri.fromFile(new File(cacheDir, outer.outer.imageFileName)));
     outer.outer.startActivityForResult(intent, 1);
      
    }
}
