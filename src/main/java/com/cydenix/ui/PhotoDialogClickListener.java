/*
 * Camera launch for the other-items screen. It closes the given dialog, names the photo from the
 * current time, and stores that name in photoPath. It then makes sure the images folder exists and
 * starts the camera with request code 111, writing to that file.
 */
package com.cydenix.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.qcremote.DefaultApplication;
import com.util.DateUtils;

import java.io.File;

class PhotoDialogClickListener implements View.OnClickListener {
    final AddOtherReimburseItems addOtherItems;
    private final AlertDialog dialog;

    PhotoDialogClickListener(AddOtherReimburseItems addOtherReimburseItems, AlertDialog alertDialog) {
        this.addOtherItems = addOtherReimburseItems;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Only the file name is stored here; the folder is joined separately when the Uri is built
        // below.
        addOtherItems.photoPath = DateUtils.formatNow("yyyyMMdd_HHmmss") + ".jpg";
        String sdPath = DefaultApplication.getStoragePath("com.ralritor/images");
        File file = new File(sdPath);
        // mkdirs also creates any missing parent folders.
        if (!file.exists()) {
            file.mkdirs();
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(sdPath, addOtherItems.photoPath)));
        addOtherItems.startActivityForResult(intent, 111);
    }
}
