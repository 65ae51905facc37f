/*
 * Handles the server's answer to the full-day attendance request for QueQinOfAllDay. After hiding
 * progress, it shows an empty state, toasts the server message, or passes the record array both to
 * showRecords and to a new AttendanceAdapter2 on the screen's list. The adapter receives the
 * screen's finished flag, date, user id, clock id and type as they stand when the response
 * arrives.
 */
package com.cydenix.ui;

import android.util.Log;
import android.widget.Toast;

import com.adapter.AttendanceAdapter2;
import com.android.volley.Response;
import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AllDayDataListener implements Response.Listener<JSONObject> {
    final QueQinOfAllDay queQinOfAllDay;

    AllDayDataListener(QueQinOfAllDay queQinOfAllDay) {
        this.queQinOfAllDay = queQinOfAllDay;
    }

    @Override
    public void onResponse(JSONObject response) {
        Log.d("考勤数据明细", response.toString());
        queQinOfAllDay.dismissProgress();
        try {
            if (response.getString("success").equals("true")) {
                JSONArray data = response.getJSONArray("data");
                // noDataFlag 1 makes ReloadAllDayClickListener ignore further taps on the no-data
                // frame.
                if (data.length() <= 0) {
                    queQinOfAllDay.noDataFlag = 1;
                    queQinOfAllDay.showNoData(queQinOfAllDay.getResources().getString(R.string.loading_nodata));
                } else {
                    queQinOfAllDay.showRecords(data);
                    AttendanceAdapter2 adapter = new AttendanceAdapter2(queQinOfAllDay, data,
                            queQinOfAllDay.finished, queQinOfAllDay.attDate, queQinOfAllDay.subUserId,
                            queQinOfAllDay.clockId, queQinOfAllDay.type);
                    queQinOfAllDay.listView.setAdapter(adapter);
                }
            } else {
                queQinOfAllDay.showToast(response.getString("message"), Toast.LENGTH_SHORT);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            queQinOfAllDay.showToast("加载数据失败，请联系管理员!", Toast.LENGTH_SHORT);
        }
    }
}
