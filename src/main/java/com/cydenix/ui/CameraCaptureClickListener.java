/*
 * Launches the camera from the attachment dialog and has it write to a timestamped JPEG in the
 * app's images folder. The file name is kept in photoFileName because the capture intent only
 * receives the target Uri. The edit activity's handler for request code 111 must use that field to
 * locate the picture.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.qcremote.DefaultApplication;
import com.util.DateUtils;

import java.io.File;

class CameraCaptureClickListener implements View.OnClickListener {
    final MainReimburseModify reimburseModify;

    CameraCaptureClickListener(MainReimburseModify mainReimburseModify) {
        this.reimburseModify = mainReimburseModify;
    }

    @Override
    public void onClick(View v) {
        reimburseModify.dialog.dismiss();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The name is built from the time to the second plus ".jpg". It is assigned before launch
        // so it outlives this listener.
        reimburseModify.photoFileName = DateUtils.formatNow("yyyyMMdd_HHmmss") + ".jpg";
        String sdPath = DefaultApplication.getStoragePath("com.ralritor/images");
        File file = new File(sdPath);
        // mkdirs also creates any missing parent folders.
        if (!file.exists()) {
            file.mkdirs();
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(sdPath, reimburseModify.photoFileName)));
        reimburseModify.startActivityForResult(intent, 111);
    }
}
