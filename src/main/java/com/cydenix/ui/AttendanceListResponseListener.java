/*
 * Handles the JSON reply listing attendance records. On success it stores the data array on
 * LL_Attendance, where AttendanceItemClickListener later indexes it by row, then either shows the
 * no-data view or binds a new AttendanceAdapter3. A failure flag shows the server's message as a
 * toast, and malformed JSON shows a fixed toast.
 */
package com.cydenix.ui;

import android.util.Log;
import android.widget.Toast;

import com.adapter.AttendanceAdapter3;
import com.android.volley.Response;
import com.ralritor.R;

import org.json.JSONException;
import org.json.JSONObject;

class AttendanceListResponseListener implements Response.Listener<JSONObject> {

    final LL_Attendance owner;

    AttendanceListResponseListener(LL_Attendance owner) {
        this.owner = owner;
    }

    public void handleListResponse(JSONObject jsonObject) {
        Log.d("下属的考勤数据",
                jsonObject.toString());
        owner.dismissProgress();

        try {
            String strSuccess = jsonObject.getString("success");

            if (strSuccess.equals("true")) {
                owner.attendanceArray = jsonObject.getJSONArray("data");

                if (owner.attendanceArray.length() <= 0) {
                    // loadState 1 records an empty result; AttendanceRetryClickListener ignores
                    // retry taps while it holds.
                    owner.loadState = 1;

                    String strNoData = owner.getResources().getString(R.string.loading_nodata);
                    owner.showNoData(strNoData);

                } else {
                    // Each reply replaces the adapter as a whole; this list does no paging or
                    // merging.
                    AttendanceAdapter3 adapter = new AttendanceAdapter3(owner,
                            owner.attendanceArray);
                    owner.attendanceListView.setAdapter(adapter);
                }

            } else {
                // getString throws if "message" is missing, which drops into the catch below.
                String strMsg = jsonObject.getString("message");
                owner.showToast(strMsg, Toast.LENGTH_SHORT);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            owner.showToast("加载数据失败，请联系管理员!", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        handleListResponse(jsonObject);
    }

}
