/*
 * Closes the activity's dialog and starts the system camera with request code 111. The camera is
 * asked to write the photo as a timestamped JPEG under the images storage folder.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.qcremote.DefaultApplication;
import com.util.DateUtils;

import java.io.File;

class CameraClickListener implements View.OnClickListener {
    final MainReimburse activity;

    CameraClickListener(MainReimburse mainReimburse) {
        this.activity = mainReimburse;
    }

    @Override
    public void onClick(View view) {
        this.activity.dialog.dismiss();
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // The name follows the pattern yyyyMMdd_HHmmss.jpg. It is stored on the activity so it is
        // still known when result 111 arrives.
        this.activity.photoFileName = String.valueOf(DateUtils.formatNow("yyyyMMdd_HHmmss")) + ".jpg";
        String dirPath = DefaultApplication.getStoragePath("com.ralritor/images");
        File file = new File(dirPath);
        // The folder, with any missing parents, is created before the camera is asked to write
        // into it.
        if (!file.exists()) {
            file.mkdirs();
        }
        // The "output" extra carries a file URI, so the camera writes the full image to this path
        // rather than returning a thumbnail.
        intent.putExtra("output", Uri.fromFile(new File(dirPath, this.activity.photoFileName)));
        this.activity.startActivityForResult(intent, 111);
    }
}
