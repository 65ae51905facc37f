/*
 * Switches Approver_Activity to mode 0 through access$500 and forces a fresh load of nearList. It
 * sets refreshing and resets nearDataState to 0, so ListModeClickListener stops skipping loads.
 * The list then takes the place of its no-data layout.
 */
package com.cydenix.ui;

import android.view.View;

class ResetClickListener implements View.OnClickListener {
    final Approver_Activity owner;

    ResetClickListener(Approver_Activity activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View view) {
        Approver_Activity.access$500(this.owner, 0);
        this.owner.refreshing = true;
        this.owner.nearDataState = 0;
        this.owner.nearNoDataLayout.setVisibility(View.GONE);
        this.owner.nearList.setVisibility(View.VISIBLE);
        this.owner.loadNearUsers();
    }
}
