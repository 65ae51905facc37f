/*
 * Handles a successful Volley reply for the reimbursement list and hides the progress indicator
 * first. A non-empty page is appended to the shared reimburseArray and the adapter is rebuilt. An
 * empty page leads to one of three outcomes: an empty-state view, a no-newer-data toast or a
 * no-more-data footer. A server-reported failure or malformed JSON re-enables pull-up loading and
 * shows a toast.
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
 * MyReimburse - 数据加载成功监听器
 *
 * 功能说明：
 * - 处理服务器返回的JSON数据
 * - 更新ListView适配器
 * - 显示空状态/无更多数据状态
 */
class MyReimburseDataListener implements Response.Listener<JSONObject> {
    final MyReimburse activity;

    MyReimburseDataListener(MyReimburse activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        Log.d("我的报销数据", response.toString());
        activity.dismissProgress();
        try {
            // success is compared as a string, so only the text "true" counts; a missing key
            // throws JSONException and lands in the catch.
            if (response.getString("success").equals("true")) {
                JSONArray newDataArray = response.getJSONArray("data");

                // 检测是否有数据返回
                if (newDataArray.length() <= 0) {
                    // More than two rows means data is already on screen. In that case an empty
                    // page one is a refresh with nothing new, and an empty later page ends paging
                    // by disabling pull-up.
                    if (activity.reimburseList.getCount() > 2) {
                        if (activity.pageNumber == 1) {
                            activity.showToast("无最新数据了", Toast.LENGTH_SHORT);
                            if (activity.dataCount == 0) {
                                activity.dataCount = 1;
                            }
                            // pageNumber falls back to dataCount, raised to at least 1, so the
                            // next load-more increments from that value.
                            activity.pageNumber = activity.dataCount;
                        } else {
                            activity.reimburseList.setPullLoadEnable(false);
                            activity.showNoMoreData();
                        }
                    } else {
                        activity.reimburseList.setPullLoadEnable(true);
                        // loadStatus 1 records that the server returned no rows at all;
                        // MyReimburseRetryListener skips reloading in this state.
                        activity.showNoData(activity.getResources().getString(R.string.loading_nodata));
                        activity.loadStatus = 1;
                    }
                } else {
                    // 更新ListView适配器
                    activity.reimburseList.setAdapter(null);
                    // Every reset path in these listeners sets reimburseArray to null before
                    // requesting page one, so rows accumulate only across load-more. The list then
                    // scrolls to loadState, which onLoadMore saved.
                    activity.reimburseArray = JsonUtils.mergeArrays(activity.reimburseArray, newDataArray);
                    ReimburseAdapter2 reimburseAdapter2 = new ReimburseAdapter2(activity, activity.reimburseArray);
                    activity.reimburseList.setAdapter(reimburseAdapter2);
                    activity.reimburseList.setSelection(activity.loadState);
                }
            } else {
                activity.reimburseList.setPullLoadEnable(true);
                activity.showToast(response.getString("message"), Toast.LENGTH_LONG);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.reimburseList.setPullLoadEnable(true);
            activity.showToast("加载数据失败，请联系管理员", Toast.LENGTH_LONG);
        }
    }
}
