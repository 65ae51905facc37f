/*
 * Re-requests the list on tap unless loadStatus is 1, the value the data listener sets when the
 * server returned no rows at all.
 */
package com.cydenix.ui;

import android.view.View;

/**
 * MyReimburse - 点击重新加载监听器
 *
 * 功能说明：
 * - 非无数据状态时，点击重新加载数据
 */
class MyReimburseRetryListener implements View.OnClickListener {
    final MyReimburse activity;

    MyReimburseRetryListener(MyReimburse activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.loadStatus != 1) {
            activity.requestReimburseList();
        }
    }
}
