/*
 * Click handler that clears the reimbursement keyword and calls updateFilter(0), the counterpart
 * of the search button's updateFilter(1).
 */
package com.cydenix.ui;

import android.view.View;

class ReimburseClearKeywordListener implements View.OnClickListener {

    final LLReimburse owner;

    ReimburseClearKeywordListener(LLReimburse owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.keyword = "";
        owner.updateFilter(0);
    }

}
