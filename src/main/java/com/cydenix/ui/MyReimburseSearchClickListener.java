/*
 * Reads the trimmed keyword and switches the condition view to search mode. Only when the button
 * text reads 搜索 does it clear the list, reset paging and request page one.
 */
package com.cydenix.ui;

import android.view.View;

/**
 * MyReimburse - 搜索点击监听器
 *
 * 功能说明：
 * - 处理搜索按钮点击
 * - 执行搜索并重新加载数据
 */
class MyReimburseSearchClickListener implements View.OnClickListener {
    final MyReimburse activity;

    MyReimburseSearchClickListener(MyReimburse activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.searchWord = activity.searchEdit.getText().toString().trim();
        String searchText = activity.searchButton.getText().toString();
        activity.updateConditionView(1);
        // Any other button text leaves the current rows and page untouched.
        if (searchText.equals("搜索")) {
            activity.loadStatus = 0;
            activity.pageNumber = 1;
            activity.reimburseArray = null;
            activity.reimburseList.setAdapter(null);
            activity.loadState = 0;
            activity.requestReimburseList();
        }
    }
}
