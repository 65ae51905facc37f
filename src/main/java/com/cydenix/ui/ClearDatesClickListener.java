/*
 * Empties both date fields of the date filter. The stored beginDate and endDate keep their values
 * until a search copies the fields into them.
 */
package com.cydenix.ui;

import android.view.View;

class ClearDatesClickListener
implements View.OnClickListener {
    final TaskActivity activity;

    ClearDatesClickListener(TaskActivity a) {
        this.activity = a;
    }

    public void onClick(View v) {
        this.activity.beginTimeText.setText("");
        this.activity.endTimeText.setText("");
    }
}
