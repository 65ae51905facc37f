/*
 * Handles each page of the work report list. On success, new rows are merged into reportArray, a
 * fresh WorkReportAdapter is bound and the list jumps to the row saved in emptyStateListener. An
 * empty page is judged by what is already shown: a short list becomes the no-data state, a page-1
 * reply on a longer list shows a toast, and a later page disables further pulls. Server failures
 * and JSON errors re-enable pulling and report through sendReportBroadcast.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.adapter.WorkReportAdapter;
import com.android.volley.Response;
import com.ralritor.R;
import com.galvotec.JsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class WorkReportListResponseListener implements Response.Listener<JSONObject> {

    final LLWorkReport owner;

    WorkReportListResponseListener(LLWorkReport owner) {
        this.owner = owner;
    }

    public void handleListResponse(JSONObject jsonObject) {
        owner.dismissProgress();

        try {
            String strSuccess = jsonObject.getString("success");

            if (strSuccess.equals("true")) {
                JSONArray array = jsonObject.getJSONArray("data");

                if (array.length() <= 0) {
                    // More than two counted rows means content is already on screen, so an empty
                    // page is not treated as no data.
                    if (owner.reportListView.getCount() > 2) {
                        if (owner.currentPage == 1) {
                            owner.showToast("无最新数据了", Toast.LENGTH_SHORT);

                            // reserved is set only while it is zero, here to currentPage, which is
                            // 1; currentPage is then reset to it.
                            if (owner.reserved == 0) {
                                owner.reserved = owner.currentPage;
                            }
                            owner.currentPage = owner.reserved;
                        } else {
                            // On a later page an empty result means the end of the list, so
                            // pulling up is turned off.
                            owner.reportListView.setPullLoadEnable(false);
                            owner.showNoMoreData();
                        }
                    } else {
                        owner.reportListView.setPullLoadEnable(true);
                        // loadState 1 stops WorkReportRetryClickListener from reloading.
                        owner.loadState = 1;

                        String strNoData = owner.getResources().getString(R.string.loading_nodata);
                        owner.showNoData(strNoData);
                    }

                } else {
                    // The old adapter is detached before the array grows, and a new adapter then
                    // wraps the merged array.
                    owner.reportListView.setAdapter(null);

                    // 合并数组
                    owner.reportArray = JsonUtils.mergeArrays(owner.reportArray, array);

                    WorkReportAdapter adapter = new WorkReportAdapter(owner,
                            owner.reportArray);
                    owner.reportListView.setAdapter(adapter);

                    owner.reportListView.setSelection(owner.emptyStateListener);
                }

            } else {
                owner.reportListView.setPullLoadEnable(true);

                String strMsg = jsonObject.getString("message");
                owner.sendReportBroadcast(strMsg);
            }

        } catch (JSONException e) {
            e.printStackTrace();

            owner.reportListView.setPullLoadEnable(true);
            owner.sendReportBroadcast("加载数据失败，请联系管理员");
        }
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        handleListResponse(jsonObject);
    }

}
