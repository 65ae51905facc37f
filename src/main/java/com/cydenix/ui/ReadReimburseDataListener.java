/*
 * Processes a successful Volley reply for the read list and dismisses the progress indicator. A
 * non-empty page is merged into dataArray and the adapter is rebuilt. An empty page leads to the
 * empty-state message, a no-newer-data toast or the no-more-data footer. A reply without success
 * "true" shows the server message, and a JSON error shows a generic failure toast; both re-enable
 * pull-up loading.
 */
package com.cydenix.ui;

import android.util.Log;
import android.widget.Toast;

import com.adapter.ReimburseAdapter2;
import com.android.volley.Response;
import com.ralritor.R;
import com.galvotec.JsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * MyReadReimburse - 数据加载成功监听器
 *
 * 功能说明：
 * - 处理服务器返回的JSON数据
 * - 更新ListView适配器
 * - 显示空状态/无更多数据状态
 */
class ReadReimburseDataListener implements Response.Listener<JSONObject> {
    final MyReadReimburse activity;

    ReadReimburseDataListener(MyReadReimburse activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        Log.d("我审批的报销数据", response.toString());
        activity.dismissProgress();
        try {
            if (response.getString("success").equals("true")) {
                JSONArray newDataArray = response.getJSONArray("data");
                int auditCount = activity.listView.getCount();

                // 检测是否有数据返回
                if (newDataArray.length() <= 0) {
                    // More than two rows means rows are already on screen. In that case an empty
                    // page one is a refresh with nothing new, and an empty later page ends paging
                    // by disabling pull-up.
                    if (activity.listView.getCount() > 2) {
                        if (activity.pageNumber == 1) {
                            // 没有最新数据
                            activity.showToast("无最新数据了", Toast.LENGTH_SHORT);
                            if (activity.lastCount == 0) {
                                activity.lastCount = 1;
                            }
                            // pageNumber is set to lastCount, forced to at least 1, so the next
                            // load-more increments from that value.
                            activity.pageNumber = activity.lastCount;
                        } else {
                            // 没有更多数据了
                            activity.listView.setPullLoadEnable(false);
                            activity.showNoMoreData();
                        }
                    } else {
                        activity.listView.setPullLoadEnable(true);
                        activity.showEmptyMessage(activity.getResources().getString(R.string.loading_nodata));
                        // loadStatus 1 records the empty result; the error path sets 0 instead.
                        activity.loadStatus = 1;
                    }
                } else {
                    // 更新ListView适配器
                    activity.listView.setAdapter(null);
                    // Every reset path here sets dataArray to null before page one, so merging
                    // keeps rows only across load-more. The list then scrolls to dataOffset, which
                    // onLoadMore saved.
                    activity.dataArray = JsonUtils.mergeArrays(activity.dataArray, newDataArray);
                    ReimburseAdapter2 reimburseAdapter2 = new ReimburseAdapter2(activity, activity.dataArray);
                    activity.listView.setAdapter(reimburseAdapter2);
                    activity.listView.setSelection(activity.dataOffset);
                }
            } else {
                activity.listView.setPullLoadEnable(true);
                activity.showToast(response.getString("message"), Toast.LENGTH_LONG);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.listView.setPullLoadEnable(true);
            activity.showToast("加载数据失败，请联系管理员", Toast.LENGTH_LONG);
        }
    }
}
