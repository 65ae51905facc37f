/*
 * Applies the two date fields as the filter of the read list. Blank input only warns; otherwise
 * the popup closes and paging restarts from page one with no rows.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

import com.ralritor.net.AppDataDao;

/**
 * MyReadReimburse - 应用过滤按钮点击监听器
 *
 * 功能说明：
 * - 验证日期范围是否选择
 * - 应用时间筛选并重新加载数据
 */
class ReadReimburseApplyFilterListener implements View.OnClickListener {
    final MyReadReimburse activity;

    ReadReimburseApplyFilterListener(MyReadReimburse activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.beginDate = activity.beginTimeText.getText().toString();
        activity.endDate = activity.endTimeText.getText().toString();

        if ("".equals(activity.beginDate) || "".equals(activity.endDate)) {
            activity.showToast("请选择查询日期", Toast.LENGTH_SHORT);
        } else {
            activity.timePopup.dismiss();
            activity.listView.setAdapter(null);
            activity.listView.setPullLoadEnable(true);
            // Smart conditions and the keyword are cleared, so the date range is the only filter
            // on the next loadData call.
            AppDataDao.clearSmartConditions();
            activity.searchWord = "";
            activity.loadStatus = 0;
            activity.pageNumber = 1;
            activity.dataArray = null;
            activity.loadData();
        }
    }
}
