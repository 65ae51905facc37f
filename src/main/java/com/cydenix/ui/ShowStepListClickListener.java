/*
 * Shows the step chooser's processList, hides the empty view and calls loadUsers. Taps are ignored
 * once noDataFlag is 1 after an empty load.
 */
package com.cydenix.ui;

import android.view.View;

class ShowStepListClickListener implements View.OnClickListener {
    final SendReimburseChooseStep step;

    ShowStepListClickListener(SendReimburseChooseStep step) {
        this.step = step;
    }

    @Override
    public void onClick(View arg0) {
        if (this.step.noDataFlag != 1) {
            this.step.processList.setVisibility(View.VISIBLE);
            this.step.noDataView.setVisibility(View.GONE);
            this.step.loadUsers();
        }
    }
}
