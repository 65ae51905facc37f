/*
 * Blanks both date fields in the time popup; beginDate and endDate on the activity keep their
 * values until the filter is applied.
 */
package com.cydenix.ui;

import android.view.View;

class ClearDateClickListener implements View.OnClickListener {

    final ImportentControlActivity activity;

    ClearDateClickListener(ImportentControlActivity importantControlActivity) {
        this.activity = importantControlActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.beginTimeView.setText("");
        this.activity.endTimeView.setText("");
    }
}
