/*
 * Stores the trimmed keyword and switches to search mode with setSearchMode(1). Only when the
 * button reads 搜索 does it clear dataArray and the adapter, reset page and offset, and load page
 * one.
 */
package com.cydenix.ui;

import android.view.View;

/**
 * MyReadReimburse - 搜索按钮点击监听器
 *
 * 功能说明：
 * - 获取搜索关键词并执行搜索
 * - 重置列表状态并重新加载数据
 */
class ReadReimburseSearchClickListener implements View.OnClickListener {
    final MyReadReimburse activity;

    ReadReimburseSearchClickListener(MyReadReimburse activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.searchWord = activity.searchEdit.getText().toString().trim();
        String searchText = activity.searchButton.getText().toString();
        activity.setSearchMode(1);
        // Other button text leaves the loaded rows and paging as they are.
        if (searchText.equals("搜索")) {
            activity.loadStatus = 0;
            activity.pageNumber = 1;
            activity.dataArray = null;
            activity.listView.setAdapter(null);
            activity.dataOffset = 0;
            activity.loadData();
        }
    }
}
