package com.ralritor.ui.email;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;

import com.qcremote.DefaultApplication;
import com.util.DateUtils;

class CameraOpenClickListener implements View.OnClickListener {
    final AttachMenuClickListener attachMenu;

    CameraOpenClickListener(AttachMenuClickListener attachMenu) {
        this.attachMenu = attachMenu;
    }

    @Override
    public void onClick(View v) {
        attachMenu.sendEmail.alertDialog.dismiss();
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The name is kept on the activity because the camera result need not carry the file path
        // when EXTRA_OUTPUT is set.
        attachMenu.sendEmail.photoPath = DateUtils.formatNow("yyyyMMdd_HHmmss") + ".jpg";

        String dirPath = DefaultApplication.getStoragePath("com.ralritor/images");
        File dir = new File(dirPath);
        // The directory must exist before the camera writes into it.
        if (!dir.exists()) dir.mkdirs();
        cameraIntent.putExtra(	MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(new File(dirPath,attachMenu.sendEmail.photoPath)));
        attachMenu.sendEmail.startActivityForResult(cameraIntent, 1);
    }
}
