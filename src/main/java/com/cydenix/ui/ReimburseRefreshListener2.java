/*
 * Tap listener that requests the reimbursement list again unless emptyFlag is 1, the value set
 * when the server returned no rows at all.
 */
package com.cydenix.ui;

import android.view.View;

class ReimburseRefreshListener2 implements View.OnClickListener {
    final AllReimburse reimburseActivity;

    ReimburseRefreshListener2(AllReimburse activity) {
        reimburseActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.reimburseActivity.emptyFlag != 1) {
            this.reimburseActivity.requestReimburseList();
        }
    }
}
