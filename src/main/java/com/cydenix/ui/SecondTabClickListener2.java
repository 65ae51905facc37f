package com.cydenix.ui;

import android.view.View;

import com.ralritor.net.ApiUrls;

/**
 * 第二标签点击事件
 */
class SecondTabClickListener2 implements View.OnClickListener {

    final StandardActivity activity;

    SecondTabClickListener2(StandardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //设置标准的标签按钮
        activity.selectTab(2);
        activity.companyLayout.setVisibility(View.VISIBLE);
        activity.normalLayout.setVisibility(View.GONE);
        activity.nearLayout.setVisibility(View.GONE);
        //初始化集合列表
        if (activity.companyListView.getCount() <= 0
                && activity.noDataLayout.getVisibility() == View.GONE) {
            // Loads only when the company list is empty and the no-data view is hidden.
            // RefreshClickListener8 hides that view itself when it loads.
            activity.loadStandList(ApiUrls.getOrgStandardUrl, 1,
                    "");
        }
    }
}
