/*
 * Fills the communication tab from the list query reply. An empty list shows the no-data panel and
 * scrolls to it. A non-empty list goes to showCommunicationHistory, its length goes to the count
 * badge, and tab two is highlighted while the others are reset. A failure flag toasts the server
 * message and malformed JSON toasts a load error; the progress indicator is closed first in every
 * case.
 */
package com.gallemex;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response.Listener;
import com.galvotec.DataUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询沟通列表，网络数据加载监听事件
 */
class QueryListListener implements Listener<JSONObject> {

    final SingleApprovedActivity_Jpush activity;
	
    QueryListListener(SingleApprovedActivity_Jpush activity){
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        activity.dismissProgress();
        // The whole reply is logged at error level on every call, not only on failure.
        Log.e(SingleApprovedActivity_Jpush.TAG, response.toString());
        try {
            String success = response.getString("success");
            if (success.equals("true")) {
                JSONArray dataArray = response.getJSONArray("data");
                // In the empty case the tab highlighting is left as it was; only the non-empty
                // path switches the highlight to tab two.
                if (dataArray.length() <= 0) {
                    activity.noDataLayout.setVisibility(View.VISIBLE);
                    DataUtils.scrollToBottom(activity.mainScroll);
                } else {
                    activity.showCommunicationHistory(dataArray);
                    // For example, three records set the badge text to "3" and make it visible.
                    final int askNum = dataArray.length();
                    if (askNum > 0) {
                        activity.askNumText.setText(askNum + "");
                        activity.askNumText.setVisibility(View.VISIBLE);
                    } else {
                        activity.askNumText.setVisibility(View.INVISIBLE);
                    }
                    activity.tab1Text.setTextColor(Color.BLACK);
                    activity.tab1Line.setVisibility(View.GONE);
                    activity.tab2Text.setTextColor(Color.parseColor("#20b11d"));
                    activity.tab2Line.setVisibility(View.VISIBLE);
                    activity.tab3Text.setTextColor(Color.BLACK);
                    activity.tab3Line.setVisibility(View.GONE);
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
