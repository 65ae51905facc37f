/*
 * Tap on the work type empty area. Unless pageIndex is 1, the value set when the server returned
 * no types, it shows the list again and reloads it.
 */
package com.cydenix.ui;

import android.view.View;

class WorkTypeListToggleListener implements View.OnClickListener {
    final Work_Type workType;

    WorkTypeListToggleListener(Work_Type activity) {
        workType = activity;
    }

    @Override
    public void onClick(View v) {
        if (workType.pageIndex != 1) {
            workType.typeListView.setVisibility(View.VISIBLE);
            workType.typeEmptyLayout.setVisibility(View.GONE);
            workType.loadWorkTypes();
        }
    }
}
