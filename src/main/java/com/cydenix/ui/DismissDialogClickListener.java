/*
 * Closes whatever dialog the activity's shared dialog field holds at click time, not one fixed at
 * construction.
 */
package com.cydenix.ui;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final MainReimburseModify reimburseModify;

    DismissDialogClickListener(MainReimburseModify mainReimburseModify) {
        this.reimburseModify = mainReimburseModify;
    }

    @Override
    public void onClick(View v) {
        reimburseModify.dialog.dismiss();
    }
}
