/*
 * Clear button for the reimbursement search. It blanks the keyword and switches the screen back to
 * search mode 0 through AllReimburse.updateSearchMode.
 */
package com.cydenix.ui;

import android.view.View;

class ReimburseClearListener implements View.OnClickListener {
    final AllReimburse reimburseActivity;

    ReimburseClearListener(AllReimburse activity) {
        reimburseActivity = activity;
    }

    @Override
    public void onClick(View v) {
        this.reimburseActivity.searchWord = "";
        AllReimburse.updateSearchMode(this.reimburseActivity, 0);
    }
}
