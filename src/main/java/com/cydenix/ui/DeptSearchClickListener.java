/*
 * Click handler that reads the user's deptId and deptName from the User_Info store, where
 * LoginResponseListener saves them. It passes both, with deptCheckBox's current checked state, to
 * Approver_Activity.access$1000.
 */
package com.cydenix.ui;

import android.view.View;

import com.qcremote.DefaultApplication;

class DeptSearchClickListener implements View.OnClickListener {
    final Approver_Activity owner;

    DeptSearchClickListener(Approver_Activity activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View view) {
        String deptName = DefaultApplication.readString("User_Info", "deptName");
        String deptId = DefaultApplication.readString("User_Info", "deptId");
        boolean checked = this.owner.deptCheckBox.isChecked();
        Approver_Activity.access$1000(this.owner, deptId, deptName, checked);
    }
}
