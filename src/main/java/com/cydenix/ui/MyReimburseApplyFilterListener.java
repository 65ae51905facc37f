/*
 * Applies the dates typed into the time popup as the list filter. It then restarts paging from an
 * empty list and asks the activity to request page one again.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

import com.ralritor.net.AppDataDao;

/**
 * MyReimburse - 应用日期筛选监听器
 *
 * 功能说明：
 * - 验证并应用日期筛选
 * - 关闭筛选弹窗并重新加载数据
 */
class MyReimburseApplyFilterListener implements View.OnClickListener {
    final MyReimburse activity;

    MyReimburseApplyFilterListener(MyReimburse activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.beginDate = activity.beginTimeText.getText().toString();
        activity.endDate = activity.endTimeText.getText().toString();

        // If either date is blank, it only shows a warning; the popup stays open and no state is
        // reset.
        if ("".equals(activity.beginDate) || "".equals(activity.endDate)) {
            activity.showToast("请选择查询日期", Toast.LENGTH_SHORT);
        } else {
            activity.timePopup.dismiss();
            activity.reimburseList.setAdapter(null);
            activity.reimburseList.setPullLoadEnable(true);
            // Smart conditions and the keyword search are both cleared, so the date range is the
            // only filter on the fresh request.
            AppDataDao.clearSmartConditions();
            activity.searchWord = "";
            activity.loadStatus = 0;
            activity.pageNumber = 1;
            activity.reimburseArray = null;
            activity.requestReimburseList();
        }
    }
}
