/*
 * Click handler that blanks both date views of the reimbursement filter; beginDate and endDate
 * keep their values until the filter is confirmed.
 */
package com.cydenix.ui;

import android.view.View;

class ReimburseClearDatesListener implements View.OnClickListener {

    final LLReimburse owner;

    ReimburseClearDatesListener(LLReimburse owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.beginTimeText.setText("");
        owner.endTimeText.setText("");
    }

}
