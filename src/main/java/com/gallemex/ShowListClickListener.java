package com.gallemex;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 显示表单按钮点击事件
 */
class ShowListClickListener implements OnClickListener {

    final SingleApprovedActivity_Jpush activity;

    ShowListClickListener(SingleApprovedActivity_Jpush activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored when loadStatus is 1. Otherwise the scroll view replaces the failure
        // message before loadForm.
        if (activity.loadStatus != 1) {
            activity.mainScroll.setVisibility(View.VISIBLE);
            activity.noDataFrame.setVisibility(View.GONE);
            activity.loadForm();
        }
    }
}
