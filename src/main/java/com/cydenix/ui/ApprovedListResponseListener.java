/*
 * Turns a JSON reply into the communication-history view of SingleApprovedActivity. onResponse
 * hands every reply to showHistory, which first hides the progress indicator and then branches on
 * the "success" string. An empty "data" array shows the no-data layout. A non-empty one is
 * rendered, its size is shown on askNumText, and the second tab is highlighted.
 */
package com.cydenix.ui;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response.Listener;
import com.galvotec.DataUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ApprovedListResponseListener implements Listener<JSONObject> {

    final SingleApprovedActivity activity;

    ApprovedListResponseListener(SingleApprovedActivity activity) {
        this.activity = activity;
    }

    public void showHistory(JSONObject response) {
        // 隐藏进度条
        activity.dismissProgress();
        Log.e(SingleApprovedActivity.TAG, response.toString());
        try {
            String success = response.getString("success");
            // Only the exact string "true" counts as success, and any other value shows the
            // server's "message". A missing "success" or "message" key falls to the catch, which
            // shows a fixed long toast instead.
            if (success.equals("true")) {
                JSONArray jsonArray = response.getJSONArray("data");
                if (jsonArray.length() <= 0) {
                    activity.noDataLayout.setVisibility(View.VISIBLE);
                    // The tab colours and underlines are left as they were in this case.
                    DataUtils.scrollToBottom(activity.mainScroll);
                } else {
                    activity.showCommunicationHistory(jsonArray);
                    if (jsonArray.length() > 0) {
                        // The badge shows the record count; for example, a data array of 3 entries
                        // sets the text "3".
                        activity.askNumText.setText(jsonArray.length() + "");
                        activity.askNumText.setVisibility(View.VISIBLE);
                    } else {
                        activity.askNumText.setVisibility(View.INVISIBLE);
                    }
                    activity.tab1Text.setTextColor(Color.BLACK);
                    activity.tab1Line.setVisibility(View.GONE);
                    // Tab 2 gets the green colour and its underline, while tabs 1 and 3 are reset
                    // to black with their underlines hidden.
                    activity.tab2Text.setTextColor(Color.parseColor("#20b11d"));
                    activity.tab2Line.setVisibility(View.VISIBLE);
                    activity.tab3Text.setTextColor(Color.BLACK);
                    activity.tab3Line.setVisibility(View.GONE);
                }
            } else {
                activity.showToast(response.getString("message"), Toast.LENGTH_SHORT);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showToast("加载数据失败，请联系管理员!", Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onResponse(JSONObject arg0) {
        showHistory(arg0);
    }
}
