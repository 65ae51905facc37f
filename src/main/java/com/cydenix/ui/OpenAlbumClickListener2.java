package com.cydenix.ui;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * 从相册: closes the attachment menu and lets the user pick a picture from the gallery. The picked
 * image comes back under request code 2.
 */
class OpenAlbumClickListener2 implements View.OnClickListener {
    final AttachMenuClickListener outer;
    OpenAlbumClickListener2(AttachMenuClickListener o) { this.outer = o; }

    @Override
    public void onClick(View v) {
        outer.outer.dialog2.dismiss();
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        outer.outer.startActivityForResult(intent, 2);
    }
}
