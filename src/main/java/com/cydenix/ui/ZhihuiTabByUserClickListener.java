/*
 * Shows tab 2, and only when the person list has no rows does it reset personTabIndex to 0, show
 * the list, and call loadUsers; a list that already has rows is not reloaded.
 */
package com.cydenix.ui;

import android.view.View;

// 切换到人员页签，列表为空时加载数据。
class ZhihuiTabByUserClickListener implements View.OnClickListener {

    final Choose_Zhihui owner;

    ZhihuiTabByUserClickListener(Choose_Zhihui smartPersonChooser) {
        owner = smartPersonChooser;
    }

    @Override
    public void onClick(View view) {
        owner.showTab(2);
        if (owner.personListView.getCount() <= 0) {
            owner.personTabIndex = 0;
            owner.personListView.setVisibility(View.VISIBLE);
            owner.personEmptyLayout.setVisibility(View.GONE);
            owner.loadUsers();
        }
    }
}
