/*
 * Toggles the work report date popup. A tap while it is showing dismisses it. Otherwise the start
 * and end views are prefilled and showTimePopup displays the popup beside the menu layout. Without
 * a saved beginDate the start is seven days before today, and without an endDate the end is today,
 * giving a one-week default. The stored dates change only on confirm.
 */
package com.cydenix.ui;

import android.view.View;

import com.util.DateUtils;

class WorkReportFilterToggleListener implements View.OnClickListener {

    final LLWorkReport owner;

    WorkReportFilterToggleListener(LLWorkReport owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.popupWindow.isShowing()) {
            owner.popupWindow.dismiss();

        } else {
            // 当前日期
            String dateString = DateUtils.formatNow("yyyy-MM-dd");

            // 初始显示的日期
            if (owner.beginDate.equals("")) {
                // 一周前
                String tempDate = DateUtils.addDays(dateString, -7, "yyyy-MM-dd");
                owner.beginTimeView.setText(tempDate);

            } else {
                owner.beginTimeView.setText(owner.beginDate);
            }

            if (owner.endDate.equals("")) {
                owner.endTimeView.setText(dateString);

            } else {
                owner.endTimeView.setText(owner.endDate);
            }

            // popwindow在页面上的显示位置
            owner.showTimePopup(owner.timesView,
                    owner.menuLayout.getRight() - 16,
                    owner.menuLayout.getBottom(), 0);
        }
    }

}
