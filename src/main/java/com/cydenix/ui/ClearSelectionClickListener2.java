package com.cydenix.ui;

import android.view.View;

/**
 * Drops the second work type selection and hides its row.
 */
class ClearSelectionClickListener2 implements View.OnClickListener {
    final SendTaskActivity owner;

    ClearSelectionClickListener2(SendTaskActivity sendtaskactivity) {
        super();
        owner = sendtaskactivity;
    }

    public void onClick(View paramView) {
        owner.workTypeId2 = "";
        owner.workTypeLayout2.setVisibility(View.GONE);
    }
}
