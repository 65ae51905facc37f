/*
 * Click handler that closes the work-report screen by finishing its owning activity, with nothing
 * saved or reset first.
 */
package com.cydenix.ui;

import android.view.View;

class ApplyWorkReportCloseListener implements View.OnClickListener {
    final ApplyWorkReport owner;

    ApplyWorkReportCloseListener(ApplyWorkReport activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.finish();
    }
}
