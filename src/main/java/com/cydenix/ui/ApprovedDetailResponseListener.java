/*
 * Volley callback that turns one page of the approval search into list rows. It hides the progress
 * indicator and checks the success flag. An empty page either ends paging or shows the no-data
 * view, and a non-empty page is appended to loadedItems and shown through a fresh adapter.
 */
package com.cydenix.ui;

import android.util.Log;
import android.widget.Toast;

import com.adapter.ProcessDetailAdapter2;
import com.android.volley.Response;
import com.ralritor.R;
import com.galvotec.JsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ApprovedDetailResponseListener implements Response.Listener {
    final ApprovedDetail owner;

    ApprovedDetailResponseListener(ApprovedDetail activity) {
        this.owner = activity;
    }

    public void handleSearchResponse(JSONObject response) {
        Log.d("审批 请求结果 ：", response.toString());
        owner.dismissProgress();
        try {
            // success is compared as a string, so only the exact text true counts; any other value
            // shows the server's message.
            if (response.getString("success").equals("true")) {
                JSONArray rows = response.getJSONArray("data");
                // An empty page sets noMoreFlag, which blocks the retry listener from loading
                // again.
                if (rows.length() <= 0) {
                    owner.noMoreFlag = 1;
                    // Only a later page after earlier rows means the end of the data. On page 1,
                    // or with nothing loaded, the no-data view is shown instead.
                    if (owner.loadedItems != null && owner.loadedItems.length() > 0 && owner.pageNumber > 1) {
                        owner.showToast("没有更多数据了", Toast.LENGTH_SHORT);
                        owner.listView.setPullLoadEnable(false);
                    } else {
                        owner.showNoData(owner.getResources().getString(R.string.loading_nodata));
                    }
                } else {
                    // mergeArrays receives null after a refresh or new search, so the first page
                    // starts the list afresh.
                    owner.loadedItems = JsonUtils.mergeArrays(owner.loadedItems, rows);
                    // The adapter is rebuilt over all merged rows and given tabIndex, so rows are
                    // shown for the current tab.
                    ProcessDetailAdapter2 mAdapter = new ProcessDetailAdapter2(owner, owner.loadedItems, owner.tabIndex);
                    owner.listView.setAdapter(mAdapter);
                    // resultCount is 0 after a refresh and the previous row count minus one after
                    // load-more, so the view keeps its place.
                    owner.listView.setSelection(owner.resultCount);
                }
            } else {
                owner.showToast(response.getString("message"), Toast.LENGTH_SHORT);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            owner.showToast("查询数据失败，请联系管理员", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onResponse(Object response) {
        handleSearchResponse((JSONObject) response);
    }
}
