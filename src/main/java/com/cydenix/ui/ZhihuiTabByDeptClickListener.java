/*
 * Shows tab 1, and only when the department list has no rows does it reset deptTabIndex to 0, show
 * the list in place of its empty view, and call loadAllStaff; a list that already has rows is
 * kept.
 */
package com.cydenix.ui;

import android.view.View;

// 切换到部门页签，列表为空时加载数据。
class ZhihuiTabByDeptClickListener implements View.OnClickListener {

    final Choose_Zhihui owner;

    ZhihuiTabByDeptClickListener(Choose_Zhihui smartPersonChooser) {
        owner = smartPersonChooser;
    }

    @Override
    public void onClick(View view) {
        owner.showTab(1);
        if (owner.deptListView.getCount() <= 0) {
            owner.deptTabIndex = 0;
            owner.deptEmptyLayout.setVisibility(View.GONE);
            owner.deptListView.setVisibility(View.VISIBLE);
            owner.loadAllStaff();
        }
    }
}
