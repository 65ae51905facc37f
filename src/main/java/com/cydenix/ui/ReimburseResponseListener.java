/*
 * Volley success callback for the reimbursement list. It logs the raw JSON and closes the progress
 * dialog. On success, a non-empty page is merged into dataArray and the adapter is rebuilt. An
 * empty page is handled by how many rows the list already holds and which page was asked for. A
 * false success shows the server's message and a JSON error shows a generic toast; both keep
 * pull-to-load enabled.
 */
package com.cydenix.ui;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.ralritor.R;
import com.adapter.ReimburseAdapter2;
import com.galvotec.JsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ReimburseResponseListener implements Response.Listener {
    final AllReimburse reimburseActivity;

    ReimburseResponseListener(AllReimburse activity) {
        reimburseActivity = activity;
    }

    public void handleReimburseList(JSONObject responseData) {
        JSONArray newArray;
        Log.d("所有报销数据", responseData.toString());
        this.reimburseActivity.dismissProgress();
        try {
            if (responseData.getString("success").equals("true")) {
                newArray = responseData.getJSONArray("data");
                if (newArray.length() <= 0) {
                    // More than 2 rows means the list already shows earlier data; with 2 or fewer
                    // it is treated as empty.
                    if (this.reimburseActivity.listView.getCount() > 2) {
                        // An empty page 1 on a refresh keeps the current rows and shows a toast.
                        // pageNumber is reset to refreshCount, with 0 raised to 1.
                        if (this.reimburseActivity.pageNumber == 1) {
                            this.reimburseActivity.showToast("无最新数据了", Toast.LENGTH_SHORT);
                            if (this.reimburseActivity.refreshCount == 0) {
                                this.reimburseActivity.refreshCount = 1;
                            }
                            this.reimburseActivity.pageNumber = this.reimburseActivity.refreshCount;
                            return;
                        }
                        // An empty later page stops load-more and shows the no-more-data notice.
                        this.reimburseActivity.listView.setPullLoadEnable(false);
                        this.reimburseActivity.showNoMoreData();
                        return;
                    }
                    this.reimburseActivity.listView.setPullLoadEnable(true);
                    AllReimburse.showEmptyMessage(this.reimburseActivity, this.reimburseActivity.getResources().getString(R.string.loading_nodata));
                    // emptyFlag 1 stops ReimburseRefreshListener2 from requesting again.
                    this.reimburseActivity.emptyFlag = 1;
                    return;
                }
                // The adapter is detached first, then rebuilt over the merged array. itemCount,
                // set by ReimburseLoadListener or the search listener, picks the row to select,
                // for example 0 after a refresh.
                this.reimburseActivity.listView.setAdapter(null);
                this.reimburseActivity.dataArray = JsonUtils.mergeArrays(this.reimburseActivity.dataArray, newArray);
                ReimburseAdapter2 adapter = new ReimburseAdapter2(this.reimburseActivity, this.reimburseActivity.dataArray);
                this.reimburseActivity.listView.setAdapter(adapter);
                this.reimburseActivity.listView.setSelection(this.reimburseActivity.itemCount);
                return;
            }
            this.reimburseActivity.listView.setPullLoadEnable(true);
            this.reimburseActivity.showToast(responseData.getString("message"), Toast.LENGTH_LONG);
        } catch (JSONException e) {
            e.printStackTrace();
            this.reimburseActivity.listView.setPullLoadEnable(true);
            this.reimburseActivity.showToast("加载数据失败，请联系管理员", Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onResponse(Object response) {
        handleReimburseList((JSONObject) response);
    }
}
