/*
 * Switches to the third tab, related information. Tab three turns green, the history list is
 * emptied and the related container is shown. The no-data panel appears only when the activity has
 * no attachments.
 */
package com.gallemex;

import android.graphics.Color;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * 关联信息按钮点击事件
 */
class ResultTabClickListener implements OnClickListener {

    final SingleApprovedActivity_Jpush activity;

    ResultTabClickListener(SingleApprovedActivity_Jpush activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The panel is hidden first and shown again only when hasAttachments is false, so it never
        // stays visible from an earlier tab.
        activity.noDataLayout.setVisibility(View.GONE);
        if (activity.hasAttachments == false) {
            activity.noDataLayout.setVisibility(View.VISIBLE);
        }
        activity.tab1Text.setTextColor(Color.BLACK);
        activity.tab1Line.setVisibility(View.GONE);
        activity.tab2Text.setTextColor(Color.BLACK);
        activity.tab2Line.setVisibility(View.GONE);
        activity.tab3Text.setTextColor(Color.parseColor("#20b11d"));
        activity.tab3Line.setVisibility(View.VISIBLE);
        activity.historyList.setAdapter(null);
        activity.relevanceContainer.setVisibility(View.VISIBLE);
    }
}
