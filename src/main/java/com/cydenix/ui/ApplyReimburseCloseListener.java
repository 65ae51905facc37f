/*
 * Click handler that closes the reimbursement screen by finishing its owning activity, with
 * nothing saved or reset first.
 */
package com.cydenix.ui;

import android.view.View;

class ApplyReimburseCloseListener implements View.OnClickListener {
    final ApplyReimburse owner;

    ApplyReimburseCloseListener(ApplyReimburse activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.finish();
    }
}
