/*
 * On a failed list request, hides the progress indicator, re-enables pull-up loading and shows the
 * load-failed text. Setting loadStatus to 0 lets MyReimburseRetryListener request again on tap,
 * whereas the empty-result state 1 blocks that.
 */
package com.cydenix.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralritor.R;

/**
 * MyReimburse - 数据加载失败监听器
 *
 * 功能说明：
 * - 处理网络错误或服务器错误
 * - 显示错误提示页面
 */
class MyReimburseErrorListener implements Response.ErrorListener {
    final MyReimburse activity;

    MyReimburseErrorListener(MyReimburse activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.dismissProgress();
        activity.reimburseList.setPullLoadEnable(true);
        activity.loadStatus = 0;
        activity.showNoData(activity.getResources().getString(R.string.loading_failed));
    }
}
