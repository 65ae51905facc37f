/*
 * Blanks both date fields on AllReimburse. The stored beginDate and endDate keep their values
 * until the next query copies the fields into them.
 */
package com.cydenix.ui;

import android.view.View;

class ReimburseClearDatesClickListener implements View.OnClickListener {
    final AllReimburse owner;
    ReimburseClearDatesClickListener(AllReimburse owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.beginTimeText.setText("");
        owner.endTimeText.setText("");

    }
}
