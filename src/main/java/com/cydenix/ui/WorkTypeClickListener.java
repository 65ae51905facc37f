package com.cydenix.ui;

import android.content.Intent;
import android.view.View;

/**
 * Opens the work type picker under request code 11.
 */
class WorkTypeClickListener implements View.OnClickListener {
    final SendTaskActivity owner;

    WorkTypeClickListener(SendTaskActivity sendtaskactivity) {
        super();
        owner = sendtaskactivity;
    }

    public void onClick(View paramView) {
        // The previous selection is cleared before the picker opens, not when it returns.
        owner.workTypeId2 = "";
        owner.startActivityForResult(new Intent(owner, Work_Type.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), 11);
    }
}
