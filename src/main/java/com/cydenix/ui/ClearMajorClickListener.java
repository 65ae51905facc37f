package com.cydenix.ui;

import android.view.View;

/**
 * Clears the major control selection and hides its row.
 */
class ClearMajorClickListener implements View.OnClickListener {
    final SendTaskActivity owner;

    ClearMajorClickListener(SendTaskActivity sendtaskactivity) {
        super();
        owner = sendtaskactivity;
    }

    public void onClick(View paramView) {
        owner.controlLayout2.setVisibility(View.GONE);
        owner.controlName2.setText("");
        // The id and the step id are cleared together so no step stays without its control.
        owner.majorControlId = "";
        owner.majorControlStepId = "";
    }
}
