/*
 * Switches to tab 0, the recent work type list, and marks that tab as chosen. It loads the list
 * only while the list has no rows, after hiding its empty area and showing the list.
 */
package com.cydenix.ui;

import android.view.View;

class WorkTypeTabListener implements View.OnClickListener {
    final Work_Type workType;

    WorkTypeTabListener(Work_Type activity) {
        workType = activity;
    }

    @Override
    public void onClick(View v) {
        workType.selectTab(0);
        workType.nearTabSelected = true;
        if (workType.nearListView.getCount() <= 0) {
            workType.selectedTab = 0;
            workType.nearEmptyLayout.setVisibility(View.GONE);
            workType.nearListView.setVisibility(View.VISIBLE);
            workType.loadNearTypes();
        }
    }
}
