/*
 * Gallery option of the attachment dialog. It closes the shared dialog and opens the picture
 * picker with request code 112, kept distinct from the camera's 111.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.view.View;

class PicSelectClickListener implements View.OnClickListener {
    final MainReimburseModify reimburseModify;

    PicSelectClickListener(MainReimburseModify mainReimburseModify) {
        this.reimburseModify = mainReimburseModify;
    }

    @Override
    public void onClick(View v) {
        reimburseModify.dialog.dismiss();
        Intent intent = new Intent(reimburseModify, PicSelectActivity.class);
        reimburseModify.startActivityForResult(intent, 112);
    }
}
