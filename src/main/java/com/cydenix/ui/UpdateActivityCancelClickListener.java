package com.cydenix.ui;

import android.view.View;

class UpdateActivityCancelClickListener implements View.OnClickListener {
    final UpdateActivity owner;

    UpdateActivityCancelClickListener(UpdateActivity updateactivity) {
        owner = updateactivity;
    }

    /**
     * Only a non-zero updateType can be cancelled here; type 0 ignores the tap.
     */
    public void onClick(View view) {
        if (owner.updateType != 0) {
            owner.closeWithResult(1);
            return;
        }
    }
}
