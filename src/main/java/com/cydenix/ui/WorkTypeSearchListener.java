/*
 * Switches to tab 1, which holds the full work type list, and loads that list only when it has no
 * rows yet. It sets pageIndex 0 so WorkTypeListToggleListener may retry.
 */
package com.cydenix.ui;

import android.view.View;

class WorkTypeSearchListener implements View.OnClickListener {
    final Work_Type workType;

    WorkTypeSearchListener(Work_Type activity) {
        workType = activity;
    }

    @Override
    public void onClick(View v) {
        workType.selectTab(1);
        if (workType.typeListView.getCount() <= 0) {
            workType.pageIndex = 0;
            workType.typeListView.setVisibility(View.VISIBLE);
            workType.typeEmptyLayout.setVisibility(View.GONE);
            workType.loadWorkTypes();
        }
    }
}
