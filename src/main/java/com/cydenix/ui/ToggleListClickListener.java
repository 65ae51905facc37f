/*
 * Reloads the nearby list and makes it visible again. It does nothing when sortMode is 1, which
 * NearbyPersonResponseListener sets when the server returned no nearby people.
 */
package com.cydenix.ui;

import android.view.View;

class ToggleListClickListener implements View.OnClickListener {
    final ConditionLLPersonOfProcess conditionProcess;

    ToggleListClickListener(ConditionLLPersonOfProcess conditionProcess) {
        this.conditionProcess = conditionProcess;
    }

    @Override
    public void onClick(View view) {
        if (conditionProcess.sortMode != 1) {
            conditionProcess.loadNearList();//加载附近的人列表
            conditionProcess.nearListView.setVisibility(View.VISIBLE);
            conditionProcess.nodataNearLayout.setVisibility(View.GONE);
        }
    }
}
