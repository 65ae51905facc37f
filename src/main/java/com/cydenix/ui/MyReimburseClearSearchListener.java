/*
 * Drops the search keyword and calls updateConditionView with 0; unlike the search click, it
 * neither resets paging nor reloads the list.
 */
package com.cydenix.ui;

import android.view.View;

/**
 * MyReimburse - 清除搜索监听器
 *
 * 功能说明：
 * - 清除搜索关键词
 */
class MyReimburseClearSearchListener implements View.OnClickListener {
    final MyReimburse activity;

    MyReimburseClearSearchListener(MyReimburse activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.searchWord = "";
        activity.updateConditionView(0);
    }
}
