/*
 * Click handler that selects approval tab 1 and calls resetList with the approvals-I-submitted
 * title.
 */
package com.cydenix.ui;

import android.view.View;

class ApprovedDetailSubmittedByMeListener implements View.OnClickListener {
    final ApprovedDetail owner;

    ApprovedDetailSubmittedByMeListener(ApprovedDetail activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.tabIndex = 1;
        owner.resetList("我提交的审批");
    }
}
