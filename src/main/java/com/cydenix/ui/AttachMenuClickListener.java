/*
 * Opens a dialog at the bottom of the screen with camera, album and cancel choices for attaching
 * an image, but only when the SD card is available. The dialog is kept in the activity's dialog2
 * field, so the three child listeners can dismiss it by reaching it through this listener's outer
 * field.
 */
package com.cydenix.ui;

import android.app.AlertDialog;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.ralritor.R;
import com.qcremote.DefaultApplication;

class AttachMenuClickListener implements View.OnClickListener {
    final SendSuggest outer;
    AttachMenuClickListener(SendSuggest o) { this.outer = o; }

    @Override
    public void onClick(View v) {

        // Without storage there is nowhere to keep a captured photo, so a short toast is shown and
        // no dialog opens.
        if(!DefaultApplication.isSdCardAvailable()) {
            outer.showToast("SD卡不可用，请检查", Toast.LENGTH_SHORT);
            return;
        }  else {
            LayoutInflater factory = LayoutInflater.from(outer);
            View view = factory.inflate(R.layout.mycamera, null);
            outer.dialog2 = new AlertDialog.Builder(outer).create();
            Resources resources = outer.getResources();
            resources.getDimensionPixelSize(R.dimen.dlg_mg_bottom);
            (outer.dialog2.getWindow()).setGravity(Gravity.BOTTOM);

            // AlertDialog installs its own layout when first shown, so show() comes before
            // setContentView to keep the custom layout; the three ids below are then looked up in
            // that layout.
            outer.dialog2.show();
            (outer.dialog2.getWindow()).setContentView(view);
            (outer.dialog2.getWindow().findViewById(R.id.txtv_opencamera)).setOnClickListener(new OpenCameraClickListener2(this));
            (outer.dialog2.getWindow().findViewById(R.id.txtv_fromphones)).setOnClickListener(new OpenAlbumClickListener2(this));
            (outer.dialog2.getWindow().findViewById(R.id.txtv_cancel)).setOnClickListener(new CancelDialogClickListener2(this));
            return;
        }

    }
}
