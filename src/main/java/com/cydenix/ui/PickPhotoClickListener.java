/*
 * Closes the activity's dialog and opens PicSelectActivity for a result under request code 112,
 * beside the camera's 111.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.view.View;

class PickPhotoClickListener implements View.OnClickListener {
    final MainReimburse activity;

    PickPhotoClickListener(MainReimburse mainReimburse) {
        this.activity = mainReimburse;
    }

    @Override
    public void onClick(View view) {
        this.activity.dialog.dismiss();
        this.activity.startActivityForResult(new Intent(this.activity, PicSelectActivity.class), 112);
    }
}
