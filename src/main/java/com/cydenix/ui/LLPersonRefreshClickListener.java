/*
 * Retries the recent-contacts load from its no-data frame and shows the list again, unless the
 * last reply marked it empty with currentTab 1.
 */
package com.cydenix.ui;

import android.view.View;

class LLPersonRefreshClickListener implements View.OnClickListener {
    final ChooseByLLPerson owner;

    LLPersonRefreshClickListener(ChooseByLLPerson chooseByLLPerson) {
        this.owner = chooseByLLPerson;
    }

    @Override
    public void onClick(View v) {
        if (owner.currentTab != 1) {
            owner.loadNearPersons();
            owner.nearListView.setVisibility(View.VISIBLE);
            owner.noDataNearFrame.setVisibility(View.GONE);
        }
    }
}
