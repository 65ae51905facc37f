/*
 * When the read-list request fails, closes the progress indicator, re-enables pull-up loading,
 * resets loadStatus to 0 and shows the load-failed text in the empty view. Rows already loaded in
 * dataArray are not cleared.
 */
package com.cydenix.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralritor.R;

/**
 * MyReadReimburse - 数据加载失败监听器
 *
 * 功能说明：
 * - 处理网络错误或请求失败
 * - 显示失败状态提示
 */
class ReadReimburseErrorListener implements Response.ErrorListener {
    final MyReadReimburse activity;

    ReadReimburseErrorListener(MyReadReimburse activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.dismissProgress();
        activity.listView.setPullLoadEnable(true);
        activity.loadStatus = 0;
        activity.showEmptyMessage(activity.getResources().getString(R.string.loading_failed));
    }
}
