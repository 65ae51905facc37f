/*
 * Fills the attendance-exception detail views from the server's JSON reply. If success is "true"
 * and the data array is non-empty, it shows the first record. An empty array sets noDataState to
 * 1, which makes DetailToggleListener ignore taps, and shows the no-data message. A success value
 * other than "true" shows the server's message. A missing key or non-array data throws
 * JSONException and ends in a toast; any views filled before the throw keep their new text.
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

class ExceptionDataResponseListener implements Response.Listener {
    final SignOnException signOnException;

    ExceptionDataResponseListener(SignOnException signOnException) {
        this.signOnException = signOnException;
    }

    public void showExceptionData(JSONObject response) {
        // The whole reply is logged before any parsing, so even malformed replies appear in the
        // log.
        Log.d("考勤异常数据", response.toString());
        signOnException.dismissProgress();
        try {
            if (response.getString("success").equals("true")) {
                JSONArray data = response.getJSONArray("data");
                if (data.length() <= 0) {
                    signOnException.noDataState = 1;
                    SignOnException.showNoDataMessage(signOnException, signOnException.getResources().getString(R.string.loading_nodata));
                } else {
                    // Only the first record is used; any further elements are ignored.
                    JSONObject result = data.getJSONObject(0);
                    signOnException.workTimeView.setText(result.getString("setTime"));//班次
                    signOnException.signOnTimeNoteView.setText(result.getString("clockTime"));//上班打卡时间
                    String cloclDescription = result.getString("cloclDescription");//上班打卡描述
                    // The note view is made visible only for a non-empty description and is never
                    // hidden here, so a note shown by an earlier reply stays visible.
                    if (!cloclDescription.equals("")) {
                        signOnException.signOnTimeNoteView2.setText("(" + cloclDescription + ")");
                        signOnException.signOnTimeNoteView2.setVisibility(View.VISIBLE);
                    }
                    signOnException.positionView.setText(result.getString("position"));//打卡位置
                    signOnException.distanceView.setText(result.getString("range"));//打卡距离
                    String marginRange = result.getString("errorRange");//打卡误差范围

                    // An empty errorRange is shown as "0公里" instead of a bare unit.
                    if (marginRange.equals("")) {
                        marginRange = "0";
                    }
                    signOnException.errorRangeView.setText(marginRange + "公里");
                    signOnException.appealView.setText(result.getString("stateDetail"));//审批状态
                }
            } else {
                signOnException.showToast(response.getString("message"), Toast.LENGTH_LONG);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            signOnException.showToast("加载数据失败，请联系管理员!", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onResponse(Object o) {
        showExceptionData((JSONObject) o);
    }
}
