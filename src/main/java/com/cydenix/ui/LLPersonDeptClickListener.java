/*
 * Switches to the colleague tab and loads colleagues only when that list has no rows, so an
 * already filled list is kept as is.
 */
package com.cydenix.ui;

import android.view.View;

class LLPersonDeptClickListener implements View.OnClickListener {
    final ChooseByLLPerson owner;

    LLPersonDeptClickListener(ChooseByLLPerson chooseByLLPerson) {
        this.owner = chooseByLLPerson;
    }

    @Override
    public void onClick(View v) {
        // 更新tab插件的状态
        owner.updateTabs(1);

        // 判断是否要重新加载数据
        if (owner.personListView.getCount() <= 0) {
            // unusedTab 0 clears the empty mark set by LLPersonDeptResponseListener, letting
            // LLPersonToggleListClickListener retry later.
            owner.unusedTab = 0;
            owner.personListView.setVisibility(View.VISIBLE);
            owner.noDataPersonFrame.setVisibility(View.GONE);
            owner.loadPersons();
        }
    }
}
