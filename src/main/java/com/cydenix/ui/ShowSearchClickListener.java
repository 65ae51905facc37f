/*
 * Switches ConditionLLPersonOfProcess to tab 1. All persons are loaded only when personListView
 * has no rows, so returning to a filled tab keeps its list. Before loading, selectedCount is reset
 * to 0 and the list replaces the no-data layout.
 */
package com.cydenix.ui;

import android.view.View;

class ShowSearchClickListener implements View.OnClickListener {
    final ConditionLLPersonOfProcess conditionProcess;

    ShowSearchClickListener(ConditionLLPersonOfProcess conditionProcess) {
        this.conditionProcess = conditionProcess;
    }

    @Override
    public void onClick(View view) {
        conditionProcess.switchTab(1);
        if (conditionProcess.personListView.getCount() <= 0) {
            conditionProcess.selectedCount = 0;
            conditionProcess.personListView.setVisibility(View.VISIBLE);
            conditionProcess.nodataPersonLayout.setVisibility(View.GONE);
            conditionProcess.loadPersonList();//加载全部人员
        }
    }
}
