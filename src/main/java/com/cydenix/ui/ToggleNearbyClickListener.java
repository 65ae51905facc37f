/*
 * Reloads all persons and shows personListView in place of the no-data layout. It does nothing
 * when selectedCount is 1, which PersonListResponseListener3 stores when the server returned
 * nobody.
 */
package com.cydenix.ui;

import android.view.View;

class ToggleNearbyClickListener implements View.OnClickListener {
    final ConditionLLPersonOfProcess conditionProcess;

    ToggleNearbyClickListener(ConditionLLPersonOfProcess conditionProcess) {
        this.conditionProcess = conditionProcess;
    }

    @Override
    public void onClick(View view) {
        if (conditionProcess.selectedCount != 1) {//全部人员
            conditionProcess.loadPersonList();//加载全部人员
            conditionProcess.personListView.setVisibility(View.VISIBLE);
            conditionProcess.nodataPersonLayout.setVisibility(View.GONE);
        }
    }
}
