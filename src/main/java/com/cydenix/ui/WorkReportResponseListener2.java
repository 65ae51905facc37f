/*
 * Handles one page of work reports from the server. A success value of "true" with rows merges
 * them into dataArray, rebuilds the adapter and scrolls to loadedPages. An empty page, depending
 * on the list's row count and currentPage, reports that nothing newer exists, stops further
 * loading, or shows the empty message. Any other success value broadcasts the server's message,
 * and a JSON failure broadcasts a fixed error.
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

class WorkReportResponseListener2 implements Response.Listener<JSONObject> {
    final AllWorkReport owner;

    WorkReportResponseListener2(AllWorkReport owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(JSONObject arg0) {
        owner.dismissProgress();
        try {
            if (arg0.getString("success").equals("true")) {
                JSONArray infoArray = arg0.getJSONArray("data");
                if (infoArray.length() > 0) {
                    // The adapter is detached first, and a new WorkReportAdapter is built over the
                    // whole merged array on every non-empty page.
                    owner.listView.setAdapter(null);
                    owner.dataArray = JsonUtils.mergeArrays(owner.dataArray, infoArray);
                    WorkReportAdapter workReportAdapter = new WorkReportAdapter(owner, owner.dataArray);
                    owner.listView.setAdapter(workReportAdapter);
                    // After load-more, loadedPages is the previous row count minus one, so the
                    // view stays where the user was. After a refresh or query it is 0.
                    owner.listView.setSelection(owner.loadedPages);
                } else {
                    // A row count of more than two means earlier data is already shown. Two or
                    // fewer leads to the empty-message branch.
                    if (owner.listView.getCount() > 2) {
                        // On page 1 a fixed toast is shown, and currentPage jumps to totalPages,
                        // raised to 1 if it was 0. For example, totalPages 0 leaves currentPage at
                        // 1.
                        if (owner.currentPage == 1) {
                            owner.showToast("\u65e0\u6700\u65b0\u6570\u636e\u4e86", Toast.LENGTH_SHORT);
                            if (owner.totalPages == 0) {
                                owner.totalPages = 1;
                            }
                            owner.currentPage = owner.totalPages;
                        } else {
                            // On a later page, pull loading is switched off, so load-more stops
                            // until a refresh or query turns it back on.
                            owner.listView.setPullLoadEnable(false);
                            owner.showNoMoreData();
                        }
                    } else {
                        owner.listView.setPullLoadEnable(true);
                        owner.showEmptyMessage(owner.getResources().getString(R.string.loading_nodata));
                        // loadState 1 makes WorkReportRefreshClickListener ignore taps until it is
                        // set back to 0, as the error listener does.
                        owner.loadState = 1;
                    }
                }
            } else {
                owner.listView.setPullLoadEnable(true);
                owner.sendBroadcastMessage(arg0.getString("message"));
            }

        } catch (JSONException e) {
            // A missing success, data or message key also lands here. Pull loading is re-enabled
            // so the user can try again.
            e.printStackTrace();
            owner.listView.setPullLoadEnable(true);
            owner.sendBroadcastMessage("\u52a0\u8f7d\u6570\u636e\u5931\u8d25\uff0c\u8bf7\u8054\u7cfb\u7ba1\u7406\u5458!");
        }

    }
}
