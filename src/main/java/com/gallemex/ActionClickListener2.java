/*
 * Routes each tap on the audit button to one of three activity actions, chosen by the button's
 * current label text, so one button serves review, resubmission and signing for receipt.
 */
package com.gallemex;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 审批按钮点击事件
 */
class ActionClickListener2 implements OnClickListener {

    final SingleApprovedActivity_Jpush activity;

    ActionClickListener2(SingleApprovedActivity_Jpush activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String action = activity.auditButton.getText().toString();
        // Labels must match exactly; any other text makes the tap do nothing.
        if ("审核".equals(action)) {
            activity.loadFlowData();
        } else if ("重新填写".equals(action)) {
            activity.openRecommitActivity();
        } else if ("签收".equals(action)) {
            activity.signReceipt();
        }
    }
}
