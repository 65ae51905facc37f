/*
 * Empties the search keyword and calls setSearchMode with 0; unlike the search click, the list is
 * not reset or reloaded here.
 */
package com.cydenix.ui;

import android.view.View;

/**
 * MyReadReimburse - 清除搜索按钮点击监听器
 *
 * 功能说明：
 * - 清空搜索关键词
 */
class ReadReimburseClearSearchListener implements View.OnClickListener {
    final MyReadReimburse activity;

    ReadReimburseClearSearchListener(MyReadReimburse activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.searchWord = "";
        activity.setSearchMode(0);
    }
}
