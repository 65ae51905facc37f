/*
 * Toggles the date-filter popup: if it is showing, a tap closes it; otherwise both date fields are
 * filled and the popup is shown.
 */
package com.cydenix.ui;

import android.view.View;

import com.util.DateUtils;

/**
 * MyReimburse - 时间筛选按钮点击监听器
 *
 * 功能说明：
 * - 显示/隐藏时间筛选弹窗
 * - 初始化默认日期（最近7天）
 */
class MyReimburseFilterToggleListener implements View.OnClickListener {
    final MyReimburse activity;

    MyReimburseFilterToggleListener(MyReimburse activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.timePopup.isShowing()) {
            activity.timePopup.dismiss();
        } else {
            String toDay = DateUtils.formatNow("yyyy-MM-dd");

            // With no stored dates, the fields default to the last seven days ending today; stored
            // dates are shown instead, so an earlier filter is kept.
            if (activity.beginDate.equals("")) {
                activity.beginTimeText.setText(DateUtils.addDays(toDay, -7, "yyyy-MM-dd"));
            } else {
                activity.beginTimeText.setText(activity.beginDate);
            }
            if (activity.endDate.equals("")) {
                activity.endTimeText.setText(toDay);
            } else {
                activity.endTimeText.setText(activity.endDate);
            }
            // The popup is anchored at timeText, positioned at the menu layout's right edge minus
            // 16 and at its bottom edge.
            activity.showPopup(activity.timeText, activity.menuLayout.getRight() - 16,
                    activity.menuLayout.getBottom(), 0);
        }
    }
}
