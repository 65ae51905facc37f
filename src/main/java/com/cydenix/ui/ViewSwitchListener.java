/*
 * Click handler that reloads personList through loadPersonUsers and shows the list instead of its
 * no-data layout, unless personDataState is 1, which ListResponseListener2 sets on an empty
 * result.
 */
package com.cydenix.ui;

import android.view.View;

class ViewSwitchListener implements View.OnClickListener {
    final Approver_Activity owner;

    ViewSwitchListener(Approver_Activity activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.owner.personDataState != 1) {
            this.owner.loadPersonUsers();
            this.owner.personList.setVisibility(View.VISIBLE);
            this.owner.personNoDataLayout.setVisibility(View.GONE);
        }

    }
}
