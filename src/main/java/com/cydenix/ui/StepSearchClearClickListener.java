/*
 * Closes the step chooser by passing an empty string to finishWithResult.
 */
package com.cydenix.ui;

import android.view.View;

class StepSearchClearClickListener implements View.OnClickListener {
    final SendReimburseChooseStep step;

    StepSearchClearClickListener(SendReimburseChooseStep step) {
        this.step = step;
    }

    @Override
    public void onClick(View arg0) {
        this.step.finishWithResult("");
    }
}
