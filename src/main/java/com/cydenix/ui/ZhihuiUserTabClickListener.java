/*
 * Retry click for the person tab: unless personTabIndex is 1, it calls loadUsers and shows the
 * list in place of its empty view; when personTabIndex is 1, the click is ignored.
 */
package com.cydenix.ui;

import android.view.View;

// 人员列表未标记为无数据时重新加载并显示列表。
class ZhihuiUserTabClickListener implements View.OnClickListener {

    final Choose_Zhihui owner;

    ZhihuiUserTabClickListener(Choose_Zhihui smartPersonChooser) {
        owner = smartPersonChooser;
    }

    @Override
    public void onClick(View view) {
        if (owner.personTabIndex != 1) {
            owner.loadUsers();
            owner.personListView.setVisibility(View.VISIBLE);
            owner.personEmptyLayout.setVisibility(View.GONE);
        }
    }
}
