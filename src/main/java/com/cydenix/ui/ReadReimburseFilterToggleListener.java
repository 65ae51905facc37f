/*
 * Opens or closes the date-filter popup of the read list; when opening, it fills both date fields
 * before showing the popup.
 */
package com.cydenix.ui;

import android.view.View;

import com.util.DateUtils;

/**
 * MyReadReimburse - 过滤按钮点击监听器
 *
 * 功能说明：
 * - 切换时间筛选面板显示/隐藏
 * - 初始化默认日期范围（最近7天）
 */
class ReadReimburseFilterToggleListener implements View.OnClickListener {
    final MyReadReimburse activity;

    ReadReimburseFilterToggleListener(MyReadReimburse activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.timePopup.isShowing()) {
            activity.timePopup.dismiss();
        } else {
            String toDay = DateUtils.formatNow("yyyy-MM-dd");
            // Blank stored dates default to a range from seven days before today to today; stored
            // values are shown as they are, so the last applied filter reappears.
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
            // The popup is anchored at timeText, placed at the menu layout's right edge minus 16
            // and at its bottom.
            activity.showTimePopup(activity.timeText, activity.menuLayout.getRight() - 16,
                    activity.menuLayout.getBottom(), 0);
        }
    }
}
