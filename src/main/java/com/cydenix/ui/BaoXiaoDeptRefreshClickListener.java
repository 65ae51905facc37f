/*
 * Retries the department load from the empty-state frame and swaps the frame back to the list,
 * unless an earlier reply marked the result empty with currentIndex 1.
 */
package com.cydenix.ui;

import android.view.View;

class BaoXiaoDeptRefreshClickListener implements View.OnClickListener {
    final ChooseByDeptOfBaoXiao owner;

    BaoXiaoDeptRefreshClickListener(ChooseByDeptOfBaoXiao chooseByDeptOfBaoXiao) {
        this.owner = chooseByDeptOfBaoXiao;
    }

    @Override
    public void onClick(View v) {
        if (owner.currentIndex != 1) {
            owner.loadDepts();
            owner.deptListView.setVisibility(View.VISIBLE);
            owner.noDataFrame.setVisibility(View.GONE);
        }
    }
}
