/*
 * Handles a page of control records returned for the list screen. On success it appends the page's
 * "datas" to the activity's accumulated dataArray, rebuilds the adapter and scrolls to pageCount,
 * while "isNext" decides whether pull-to-load stays on. An empty page sets loadState to 1 and
 * shows either the no-data text or a no-more toast. A false success flag shows the server's
 * message, and unparsable JSON shows a generic toast.
 */
package com.cydenix.ui;

import android.util.Log;
import android.widget.Toast;

import com.adapter.KeyControlAdapter;
import com.android.volley.Response;
import com.ralritor.R;
import com.galvotec.JsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ListResponseListener implements Response.Listener {

    final ImportentControlActivity activity;

    ListResponseListener(ImportentControlActivity importantControlActivity) {
        this.activity = importantControlActivity;
    }

    public void handleResponse(JSONObject response) {
        Log.e(ImportentControlActivity.TAG, response.toString());
        this.activity.dismissProgress();
        try {

            // getString also returns a JSON boolean true as the text "true", so either form
            // passes.
            String status = response.getString("success");
            if (status.equals("true")) {

                JSONObject dataStr = response.getJSONObject("data");
                if (dataStr.getString("isNext").equals("true")) {
                    this.activity.listView.setPullLoadEnable(true);
                } else {
                    this.activity.listView.setPullLoadEnable(false);
                }

                JSONArray databeanlist = dataStr.getJSONArray("datas");
                // loadState 1 marks the end of data; while it holds, RefreshClickListener ignores
                // clicks.
                if (databeanlist.length() <= 0) {
                    this.activity.loadState = 1;

                    // The no-data text is used when nothing is shown yet or page is at most 1.
                    // With page 3 and earlier rows present, the toast shows instead and
                    // pull-to-load turns off.
                    if (this.activity.dataArray == null || this.activity.dataArray.length() <= 0 || this.activity.page <= 1) {
                        this.activity.showNoData(this.activity.getResources().getString(R.string.loading_nodata));
                    } else {
                        this.activity.showToast("没有更多数据了", Toast.LENGTH_SHORT);
                        this.activity.listView.setPullLoadEnable(false);
                    }

                } else {

                    // The tab and refresh listeners null dataArray before reloading, so a first
                    // page starts from an empty array here.
                    if (this.activity.dataArray == null)
                        this.activity.dataArray = new JSONArray();
                    this.activity.dataArray = JsonUtils.mergeArrays(this.activity.dataArray, databeanlist);
                    // A new adapter is built over the whole merged array; since that resets
                    // scrolling, setSelection then moves the view to row pageCount.
                    KeyControlAdapter adapter = new KeyControlAdapter(this.activity, this.activity.dataArray);
                    this.activity.listView.setAdapter(adapter);
                    this.activity.listView.setSelection(this.activity.pageCount);

                }

            } else {
                String message = response.getString("message");

                this.activity.showToast(message, Toast.LENGTH_SHORT);


            }
        } catch (JSONException e) {
            e.printStackTrace();
            this.activity.showToast("查询数据失败，请联系管理员", Toast.LENGTH_SHORT);
            Log.e(ImportentControlActivity.TAG, "解析json数据失败原因：" + e.getMessage());

        }
    }

    @Override
    public void onResponse(Object obj) {
        // Volley hands over an untyped object, and it is cast to JSONObject for the request this
        // listener serves.
        handleResponse((JSONObject) obj);
    }

}
