package com.ralritor.ui.email;

import android.content.Intent;
import android.view.View;

import com.cydenix.ui.PicSelectActivity;

class GalleryPickClickListener implements View.OnClickListener {
    final AttachMenuClickListener attachMenu;

    GalleryPickClickListener(AttachMenuClickListener attachMenu) {
        this.attachMenu = attachMenu;
    }

    @Override
    public void onClick(View v) {
        // Dismiss the menu before leaving so it is not still showing on return.
        attachMenu.sendEmail.alertDialog.dismiss();
        Intent intent = new Intent(attachMenu.sendEmail, PicSelectActivity.class);
        attachMenu.sendEmail.startActivityForResult(intent, 2);
    }
}
