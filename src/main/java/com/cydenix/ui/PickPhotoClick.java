/*
 * Closes the source-choice dialog passed in and opens PicSelectActivity from the item screen. The
 * selection comes back to that screen under request code 112.
 */
package com.cydenix.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

class PickPhotoClick implements View.OnClickListener {
    final AddOtherReimburseItemsModify activity;
    private final AlertDialog dialog;

    PickPhotoClick(AddOtherReimburseItemsModify activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent intent = new Intent(activity, PicSelectActivity.class);
        activity.startActivityForResult(intent, 112);
    }
}
