/*
 * Switches to the recent-contacts tab and reloads it.
 */
package com.cydenix.ui;

import android.view.View;

class LLPersonAllClickListener implements View.OnClickListener {
    final ChooseByLLPerson owner;

    LLPersonAllClickListener(ChooseByLLPerson chooseByLLPerson) {
        this.owner = chooseByLLPerson;
    }

    @Override
    public void onClick(View v) {
        // 最近联系人
        owner.updateTabs(0);
        owner.allFlag = true;
        // currentTab is reset to 0 before loading. This clears the empty mark that
        // LLPersonListResponseListener sets and LLPersonRefreshClickListener checks.
        owner.currentTab = 0;
        owner.noDataNearFrame.setVisibility(View.GONE);
        owner.nearListView.setVisibility(View.VISIBLE);
        owner.loadNearPersons();
    }
}
