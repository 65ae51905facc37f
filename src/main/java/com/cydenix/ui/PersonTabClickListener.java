/*
 * Reloads the near-users list when its tab is clicked, making the list visible and hiding its
 * empty view. If an earlier empty response set nearPage to 1, the tap does nothing.
 */
package com.cydenix.ui;

import android.view.View;

class PersonTabClickListener implements View.OnClickListener {
    final Receive_Person personActivity;

    PersonTabClickListener(Receive_Person personActivity) {
        this.personActivity = personActivity;
    }

    @Override
    public void onClick(View v) {
        if (personActivity.nearPage != 1) {
            personActivity.loadNearUsers();
            personActivity.nearListView.setVisibility(View.VISIBLE);
            personActivity.nearNoDataLayout.setVisibility(View.GONE);
        }
    }
}
