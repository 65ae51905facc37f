/*
 * Retry click for the nearby tab: unless nearTabIndex is 1, which DeptListLoadListener sets on an
 * empty result, it calls loadTypes and shows the list in place of the empty view.
 */
package com.cydenix.ui;

import android.view.View;

// 附近列表未标记为无数据时重新加载并显示列表。
class ZhihuiListTabListener implements View.OnClickListener {

    final Choose_Zhihui owner;

    ZhihuiListTabListener(Choose_Zhihui smartPersonChooser) {
        owner = smartPersonChooser;
    }

    @Override
    public void onClick(View view) {
        if (owner.nearTabIndex != 1) {
            owner.loadTypes();
            owner.nearListView.setVisibility(View.VISIBLE);
            owner.nearEmptyLayout.setVisibility(View.GONE);
        }
    }
}
