/*
 * Switches StandardActivity to tab 3, with only normalLayout left visible. General standards are
 * requested only while normalListView has no rows, so later taps reuse what is already loaded.
 */
package com.cydenix.ui;

import android.view.View;

import com.ralritor.net.ApiUrls;

/**
 * 第三标签事件
 */
class ThirdTabClickListener implements View.OnClickListener {

    final StandardActivity activity;

    ThirdTabClickListener(StandardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //设置标准的标签按钮
        activity.selectTab(3);
        activity.companyLayout.setVisibility(View.GONE);
        activity.normalLayout.setVisibility(View.VISIBLE);
        activity.nearLayout.setVisibility(View.GONE);
        //初始化集合列表
        if (activity.normalListView.getCount() <= 0) {
            // Requests general standards with 2 only while the general list is empty.
            activity.loadStandList(ApiUrls.getGeneralStandardUrl, 2, "");
        }
    }
}
