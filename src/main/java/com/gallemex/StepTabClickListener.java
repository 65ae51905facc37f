/*
 * Switches to tab two and loads its history, but only when tab two is not already selected.
 */
package com.gallemex;

import android.graphics.Color;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * 加载历史记录按钮点击事件
 */
class StepTabClickListener implements OnClickListener {

    final SingleApprovedActivity_Jpush activity;

    StepTabClickListener(SingleApprovedActivity_Jpush activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The visibility of tab2Line serves as the selected-tab flag, so taps on an already
        // selected tab skip the reload; QueryListListener also sets it visible after a non-empty
        // load.
        if (activity.tab2Line.getVisibility() != View.VISIBLE) {
            activity.tab1Text.setTextColor(Color.BLACK);
            activity.tab1Line.setVisibility(View.GONE);
            activity.tab2Text.setTextColor(Color.parseColor("#20b11d"));
            activity.tab2Line.setVisibility(View.VISIBLE);
            activity.tab3Text.setTextColor(Color.BLACK);
            activity.tab3Line.setVisibility(View.GONE);
            activity.relevanceContainer.setVisibility(View.GONE);
            // The list is cleared before loadHistory runs, so rows from another tab are gone
            // first.
            activity.historyList.setAdapter(null);
            activity.loadHistory();
        }
    }
}
