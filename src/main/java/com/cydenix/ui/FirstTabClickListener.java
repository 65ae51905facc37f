/*
 * Switches StandardActivity to the recent-standards tab. It selects tab 1, leaves only nearLayout
 * visible and sets nearTabActive. It calls loadUserPhoto only while nearCompanyList has no rows
 * yet.
 */
package com.cydenix.ui;

import android.view.View;

/**
 * 顶部标签页
 */
class FirstTabClickListener implements View.OnClickListener {

    final StandardActivity activity;

    FirstTabClickListener(StandardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //标签选择
        activity.selectTab(1);
        activity.companyLayout.setVisibility(View.GONE);
        activity.normalLayout.setVisibility(View.GONE);
        activity.nearLayout.setVisibility(View.VISIBLE);
        //记录最近标准的标签
        activity.nearTabActive = true;
        //初始化公司集合列表
        if (activity.nearCompanyList.getCount() <= 0) {
            // Once rows have arrived, repeat taps skip this block and keep the current data.
            activity.nearCompanyList.setVisibility(View.VISIBLE);
            activity.nearNoDataLayout.setVisibility(View.GONE);
            activity.loadUserPhoto();
        }
    }
}
