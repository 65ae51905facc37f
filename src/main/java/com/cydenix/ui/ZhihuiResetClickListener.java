/*
 * Reset click: it shows tab 0, sets needRefresh and syncs the whole-company check. It sets
 * nearTabIndex back to 0, lifting the no-data mark, and makes the list visible before loadTypes
 * runs.
 */
package com.cydenix.ui;

import android.view.View;

// 切换到第一个页签并重新加载附近列表。
class ZhihuiResetClickListener implements View.OnClickListener {

    final Choose_Zhihui owner;

    ZhihuiResetClickListener(Choose_Zhihui smartPersonChooser) {
        owner = smartPersonChooser;
    }

    @Override
    public void onClick(View view) {
        owner.showTab(0);
        owner.needRefresh = true;
        owner.syncAllCompanyCheck();
        owner.nearTabIndex = 0;
        owner.nearEmptyLayout.setVisibility(View.GONE);
        owner.nearListView.setVisibility(View.VISIBLE);
        owner.loadTypes();
    }
}
