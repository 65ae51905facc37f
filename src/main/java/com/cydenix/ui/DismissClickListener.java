/*
 * Closes the activity's shared dialog on tap. The camera and photo-pick listeners also dismiss
 * this dialog before starting their screens.
 */
package com.cydenix.ui;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final MainReimburse activity;

    DismissClickListener(MainReimburse mainReimburse) {
        this.activity = mainReimburse;
    }

    @Override
    public void onClick(View view) {
        this.activity.dialog.dismiss();
    }
}
