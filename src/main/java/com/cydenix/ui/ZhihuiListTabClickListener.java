/*
 * Retry click for the department tab: unless deptTabIndex is 1, it calls loadAllStaff and shows
 * the list in place of the empty view; when deptTabIndex is 1, the click is ignored.
 */
package com.cydenix.ui;

import android.view.View;

// 部门列表未标记为无数据时重新加载并显示列表。
class ZhihuiListTabClickListener implements View.OnClickListener {

    final Choose_Zhihui owner;

    ZhihuiListTabClickListener(Choose_Zhihui smartPersonChooser) {
        owner = smartPersonChooser;
    }

    @Override
    public void onClick(View view) {
        if (owner.deptTabIndex != 1) {
            owner.loadAllStaff();
            owner.deptListView.setVisibility(View.VISIBLE);
            owner.deptEmptyLayout.setVisibility(View.GONE);
        }
    }
}
