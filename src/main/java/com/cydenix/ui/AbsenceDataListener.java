/*
 * Handles the server's answer to the absence-detail request for a QueQin screen. It first hides
 * the progress indicator. It then shows an empty state, fills the first record's end time,
 * position and appeal text into the screen's views, or toasts the server message. Setting finished
 * to true here is what lets the submit and report click listeners act; until one record has loaded
 * they do nothing.
 */
package com.cydenix.ui;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AbsenceDataListener implements Response.Listener<JSONObject> {
    final QueQin queQin;

    AbsenceDataListener(QueQin queQin) {
        this.queQin = queQin;
    }

    @Override
    public void onResponse(JSONObject response) {
        Log.d("缺勤数据", response.toString());
        queQin.dismissProgress();
        try {
            if (response.getString("success").equals("true")) {
                JSONArray data = response.getJSONArray("data");
                // An empty data array sets noDataFlag to 1, which makes ReloadOnClickListener
                // ignore later taps on the no-data frame.
                if (data.length() <= 0) {
                    queQin.noDataFlag = 1;
                    queQin.showNoData(queQin.getResources().getString(R.string.loading_nodata));
                } else {
                    // Only the first record is read; any further entries in the array are ignored.
                    JSONObject root = data.getJSONObject(0);
                    queQin.workTimeText.setText(root.getString("endTime"));
                    queQin.positionText.setText(root.getString("position"));
                    String submitContent = root.getString("stateDetail");
                    // The appeal layout starts hidden. A non-empty stateDetail shows the appeal
                    // text, while an empty one reveals the deal and undeal buttons instead.
                    queQin.shensuLayout.setVisibility(View.GONE);
                    if (!submitContent.equals("")) {
                        queQin.shensuText.setText(submitContent);
                        queQin.shensuText.setVisibility(View.VISIBLE);
                        queQin.shensuLayout.setVisibility(View.VISIBLE);
                    }
                    if (submitContent.equals("")) {
                        queQin.shensuText.setVisibility(View.GONE);
                        queQin.dealButton.setVisibility(View.VISIBLE);
                        queQin.undealButton.setVisibility(View.VISIBLE);
                    }
                    queQin.mainItemLayout.setVisibility(View.VISIBLE);
                    queQin.finished = true;
                }
            } else {
                queQin.showToast(response.getString("message"), Toast.LENGTH_SHORT);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            queQin.showToast("加载数据失败，请联系管理员!", Toast.LENGTH_SHORT);
        }
    }
}
