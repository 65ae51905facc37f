/*
 * Closes the screen on a tap by delegating to finishWithResult, without first changing sendState.
 */
package com.gallemex;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 结束页面并返回结果
 */
class RefreshClickListener implements OnClickListener {

    final SingleApprovedActivity_Jpush activity;

    RefreshClickListener(SingleApprovedActivity_Jpush activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishWithResult();
    }
}
