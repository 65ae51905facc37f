/*
 * Reloads and shows the recent company list unless selectedTab is 1. StandardListResponseListener2
 * sets that value when the recent data came back empty, and StandardRefreshResponseListener resets
 * it to 0.
 */
package com.cydenix.ui;

import android.view.View;

class ListToggleClickListener implements View.OnClickListener {

    final StandardActivity activity;

    ListToggleClickListener(StandardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.selectedTab != 1) {
            activity.loadUserPhoto();
            activity.nearCompanyList.setVisibility(View.VISIBLE);
            activity.nearNoDataLayout.setVisibility(View.GONE);
        }
    }
}
