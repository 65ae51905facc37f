/*
 * Confirms the chosen approver on click. An empty selectedUserId means nobody is chosen, so it
 * shows a short prompt toast; otherwise it passes the id to finishWithUser.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

class ApproverClickListener implements View.OnClickListener {
    final SendTaskTo_HLevel level;

    ApproverClickListener(SendTaskTo_HLevel activity) {
        this.level = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.level.selectedUserId.equals("")) {
            this.level.showToast("请选择审批人", Toast.LENGTH_SHORT);
        } else {
            this.level.finishWithUser(this.level.selectedUserId);
        }
    }
}
