/*
 * Toggles the date filter popup. If the popup is showing, it is dismissed; otherwise the begin and
 * end views are filled and the popup is shown below the menu layout.
 */
package com.cydenix.ui;

import android.view.View;

import com.util.DateUtils;

/**
 * 显示或隐藏日期筛选弹窗，默认最近 7 天
 */
class PublicNoticeFilterToggleClickListener implements View.OnClickListener {

    private final PublicNoticeActivity activity;
    PublicNoticeFilterToggleClickListener(PublicNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(activity.filterPopup.isShowing()){
            activity.filterPopup.dismiss();
        }else{
            String currentDate = DateUtils.formatNow("yyyy-MM-dd");
            // An empty beginDate defaults to seven days before today and an empty endDate defaults
            // to today. Only the views are filled; the fields stay empty until the search button
            // copies the views back.
            if(activity.beginDate.equals("")){
                activity.beginTimeView.setText(DateUtils.addDays(currentDate, -7, "yyyy-MM-dd"));
            }else{
                activity.beginTimeView.setText(activity.beginDate);
            }
            if(activity.endDate.equals("")){
                activity.endTimeView.setText(currentDate);
            }else{
                activity.endTimeView.setText(activity.endDate);
            }
            // The popup is placed 16 pixels left of the menu layout's right edge, at the layout's
            // bottom.
            activity.showFilterPopup(activity.timesView, activity.menuLayout.getRight() - 16, activity.menuLayout.getBottom(), 0);
        }

    }
}
