/*
 * Switches the detail page to its second tab. It mirrors DetailTabOneClick with the two panels,
 * underlines and text colours swapped.
 */
package com.cydenix.ui;

import android.graphics.Color;
import android.view.View;

import com.galvotec.DataUtils;

class DetailTabTwoClick implements View.OnClickListener {
    final OtherReimburseDetail activity;

    DetailTabTwoClick(OtherReimburseDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The hint is hidden first and then shown again only when changed is false, so it ends up
        // visible exactly when changed is false.
        activity.noDataLayout.setVisibility(View.GONE);
        if (!activity.changed) {
            activity.noDataLayout.setVisibility(View.VISIBLE);
        }
        activity.dealDetailList.setVisibility(View.GONE);
        activity.connectLayout.setVisibility(View.VISIBLE);
        activity.henjiLine.setVisibility(View.GONE);
        activity.connectLine.setVisibility(View.VISIBLE);
        activity.henjiText.setTextColor(Color.BLACK);
        activity.connectInfo.setTextColor(Color.parseColor("#008000"));
        DataUtils.scrollToBottom(activity.mainScroll);
    }
}
