/*
 * Click handler that selects approval tab 2 and calls resetList with the subordinates'-approvals
 * title.
 */
package com.cydenix.ui;

import android.view.View;

class ApprovedDetailSubordinateListener implements View.OnClickListener {
    final ApprovedDetail owner;

    ApprovedDetailSubordinateListener(ApprovedDetail activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.tabIndex = 2;
        owner.resetList("下属的审批");
    }
}
