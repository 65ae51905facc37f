/*
 * Click handler that reloads nearList through loadNearUsers and shows the list instead of its
 * no-data layout, unless nearDataState is 1, which DeptListResponseListener3 sets on an empty
 * result.
 */
package com.cydenix.ui;

import android.view.View;

class ListModeClickListener implements View.OnClickListener {
    final Approver_Activity owner;

    ListModeClickListener(Approver_Activity activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.owner.nearDataState != 1) {
            this.owner.loadNearUsers();
            this.owner.nearList.setVisibility(View.VISIBLE);
            this.owner.nearNoDataLayout.setVisibility(View.GONE);
        }

    }
}
