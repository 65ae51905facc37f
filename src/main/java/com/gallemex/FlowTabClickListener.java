/*
 * Switches the detail screen to its first tab, the approval trace. Tab one turns green, the other
 * two are reset, and the no-data and related-info panels are hidden. The shared history list is
 * then refilled from the "flowProcess" array already held in approvalInfo, without a network
 * request.
 */
package com.gallemex;

import android.graphics.Color;
import android.view.View;
import android.view.View.OnClickListener;

import com.adapter.ApproveTraceAdapter;
import com.galvotec.DataUtils;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 审批流程按钮点击事件
 */
class FlowTabClickListener implements OnClickListener {

    final SingleApprovedActivity_Jpush activity;

    FlowTabClickListener(SingleApprovedActivity_Jpush activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.noDataLayout.setVisibility(View.GONE);
        activity.tab1Text.setTextColor(Color.parseColor("#20b11d"));
        activity.tab1Line.setVisibility(View.VISIBLE);
        activity.tab2Text.setTextColor(Color.BLACK);
        activity.tab2Line.setVisibility(View.GONE);
        activity.tab3Text.setTextColor(Color.BLACK);
        activity.tab3Line.setVisibility(View.GONE);
        activity.relevanceContainer.setVisibility(View.GONE);
        // The adapter is cleared first, so if approvalInfo is null or lacks "flowProcess" the list
        // stays empty instead of keeping rows from another tab.
        activity.historyList.setAdapter(null);
        try {
            if (activity.approvalInfo != null) {
                JSONArray approvalList = activity.approvalInfo
                        .getJSONArray("flowProcess");
                ApproveTraceAdapter approvalAdapter = new ApproveTraceAdapter(
                        activity, approvalList);
                activity.historyList.setAdapter(approvalAdapter);
                // The scroll only runs after the trace adapter has been set without a JSON error.
                DataUtils.scrollToBottom(activity.mainScroll);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
