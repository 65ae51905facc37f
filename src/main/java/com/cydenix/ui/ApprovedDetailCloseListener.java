/*
 * Click handler that closes the approval detail screen by finishing its owning activity, with
 * nothing saved first.
 */
package com.cydenix.ui;

import android.view.View;

class ApprovedDetailCloseListener implements View.OnClickListener {
    final ApprovedDetail owner;

    ApprovedDetailCloseListener(ApprovedDetail activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.finish();
    }
}
