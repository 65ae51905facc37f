/*
 * Updates the communication count badge from a query reply. On success, a non-empty data array
 * sets the badge text to the array length and shows it. A failure flag toasts the server message,
 * and bad JSON toasts a load error.
 */
package com.gallemex;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response.Listener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询沟通数据条数，网络数据加载监听事件
 */
class QueryCountListener implements Listener<JSONObject> {

    final SingleApprovedActivity_Jpush activity;

    QueryCountListener(SingleApprovedActivity_Jpush activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {

            String success = response.getString("success");

            if (success.equals("true")) {
                JSONArray dataArray = response.getJSONArray("data");
                // An empty array leaves the badge as it was, neither hiding nor resetting it. This
                // listener never touches the progress indicator.
                if (dataArray.length() > 0) {
                    activity.askNumText.setText(dataArray.length() + "");
                    activity.askNumText.setVisibility(View.VISIBLE);
                }
            } else {
                String message = response.getString("message");
                activity.showToast(message, Toast.LENGTH_SHORT);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            activity.showToast("加载数据失败，请联系管理员!", Toast.LENGTH_LONG);
        }

    }

}
