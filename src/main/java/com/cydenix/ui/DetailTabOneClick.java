/*
 * Switches the detail page to its first tab. The processing list shows, the second tab's panel and
 * the empty hint hide, the underline and green text move to this tab, and the scroll view goes to
 * the bottom.
 */
package com.cydenix.ui;

import android.graphics.Color;
import android.view.View;

import com.galvotec.DataUtils;

class DetailTabOneClick implements View.OnClickListener {
    final OtherReimburseDetail activity;

    DetailTabOneClick(OtherReimburseDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // On this tab the empty hint is hidden regardless of changed, unlike DetailTabTwoClick.
        activity.noDataLayout.setVisibility(View.GONE);
        activity.dealDetailList.setVisibility(View.VISIBLE);
        activity.connectLayout.setVisibility(View.GONE);
        activity.henjiLine.setVisibility(View.VISIBLE);
        activity.connectLine.setVisibility(View.GONE);
        activity.henjiText.setTextColor(Color.parseColor("#008000"));
        activity.connectInfo.setTextColor(Color.BLACK);
        DataUtils.scrollToBottom(activity.mainScroll);
    }
}
