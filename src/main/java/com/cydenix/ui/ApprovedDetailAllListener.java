/*
 * Click handler that selects approval tab 3 and calls resetList with the all-approvals title.
 */
package com.cydenix.ui;

import android.view.View;

class ApprovedDetailAllListener implements View.OnClickListener {
    final ApprovedDetail owner;

    ApprovedDetailAllListener(ApprovedDetail activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.tabIndex = 3;
        owner.resetList("所有审批");
    }
}
