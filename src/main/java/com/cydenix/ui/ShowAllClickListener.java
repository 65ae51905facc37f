/*
 * Switches ConditionLLPersonOfProcess to tab 0 and reloads the nearby list. It sets showAll,
 * resets sortMode to 0 so an earlier empty result no longer blocks reloads, and shows the list in
 * place of the no-data layout.
 */
package com.cydenix.ui;

import android.view.View;

class ShowAllClickListener implements View.OnClickListener {
    final ConditionLLPersonOfProcess conditionProcess;

    ShowAllClickListener(ConditionLLPersonOfProcess conditionProcess) {
        this.conditionProcess = conditionProcess;
    }

    @Override
    public void onClick(View view) {
        conditionProcess.switchTab(0);
        conditionProcess.showAll = true;
        conditionProcess.sortMode = 0;
        conditionProcess.nodataNearLayout.setVisibility(View.GONE);
        conditionProcess.nearListView.setVisibility(View.VISIBLE);
        conditionProcess.loadNearList();//加载附近的人列表
    }
}
