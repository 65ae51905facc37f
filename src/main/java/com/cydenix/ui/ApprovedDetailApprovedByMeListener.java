/*
 * Click handler that selects approval tab 0 and calls resetList with the approvals-I-handled
 * title.
 */
package com.cydenix.ui;

import android.view.View;

class ApprovedDetailApprovedByMeListener implements View.OnClickListener {
    final ApprovedDetail owner;

    ApprovedDetailApprovedByMeListener(ApprovedDetail activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.tabIndex = 0;
        owner.resetList("我办理的审批");
    }
}
