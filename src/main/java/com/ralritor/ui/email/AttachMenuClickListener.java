package com.ralritor.ui.email;

import android.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.ralritor.R;
import com.qcremote.DefaultApplication;

class AttachMenuClickListener implements View.OnClickListener {
    final SendEmail sendEmail;

    AttachMenuClickListener(SendEmail sendEmail) {
        this.sendEmail = sendEmail;
    }

    @Override
    public void onClick(View v) {
        // The menu opens only when an SD card is available.
        if (!DefaultApplication.isSdCardAvailable()) {
            sendEmail.showToast("SD卡不可用，请检查", Toast.LENGTH_SHORT);
        } else {
            View layout = LayoutInflater.from(sendEmail).inflate(R.layout.mycamera, null);
            sendEmail.alertDialog = new AlertDialog.Builder(sendEmail).create();
            sendEmail.getResources().getDimensionPixelSize(R.dimen.dlg_mg_bottom);
            sendEmail.alertDialog.getWindow().setGravity(Gravity.BOTTOM);
            // show() must come before setContentView, because AlertDialog installs its own content
            // when first shown and would replace this layout.
            sendEmail.alertDialog.show();
            sendEmail.alertDialog.getWindow().setContentView(layout);
            View cameraMenu = sendEmail.alertDialog.getWindow().findViewById(R.id.txtv_opencamera);
            // Child listeners receive this listener to reach sendEmail.alertDialog.
            cameraMenu.setOnClickListener(new CameraOpenClickListener(this));
            View photoMenu = sendEmail.alertDialog.getWindow().findViewById(R.id.txtv_fromphones);
            photoMenu.setOnClickListener(new GalleryPickClickListener(this));
            View cancelMenu = sendEmail.alertDialog.getWindow().findViewById(R.id.txtv_cancel);
            cancelMenu.setOnClickListener(new AttachMenuCancelClickListener(this));
        }
    }
}
