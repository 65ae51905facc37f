/*
 * Handles the JSON reply to an attendance detail request. After hiding the progress indicator it
 * reads the success flag, and on "true" it checks the start and end clock times of the first data
 * entry. An empty array, or two empty clock times, sends the owner to its exception page.
 * Otherwise My_Attendance is opened with the user id, date and title built from fields already set
 * on the owner (clockDate, subUserId, sendUser). Any other success value ends the method with
 * nothing shown.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.android.volley.Response;
import com.util.DateUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AttendanceDetailResponseListener implements Response.Listener<JSONObject> {

    final LL_Attendance owner;

    AttendanceDetailResponseListener(LL_Attendance owner) {
        this.owner = owner;
    }

    public void handleDetailResponse(JSONObject jsonObject) {
        owner.dismissProgress();

        try {
            // getString throws JSONException when "success" is absent, which lands in the catch
            // and its toast.
            String strCode = jsonObject.getString("success");

            if (strCode.equals("true")) {
                JSONArray array = jsonObject.getJSONArray("data");

                if (array.length() <= 0) {
                    owner.openExceptionPage();

                } else {
                    // Only the first element is read; any further entries are ignored.
                    JSONObject dataObj = array.getJSONObject(0);
                    JSONObject clockObj = dataObj.getJSONObject("start");
                    JSONObject closeObj = dataObj.getJSONObject("end");

                    String open_clock = clockObj.getString("clockTime");
                    String close_clock = closeObj.getString("clockTime");

                    // Only when both clock times are empty is the exception page used; one
                    // non-empty time is enough to open the detail page.
                    if (open_clock.equals("") && close_clock.equals("")) {
                        owner.openExceptionPage();

                    } else {
                        Intent intent = new Intent(owner,
                                My_Attendance.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        Bundle data = new Bundle();
                        data.putInt("att_type", 0);
                        data.putString("subUserId", owner.subUserId);
                        // clockDate is held as yyyy-MM-dd; the page receives it converted to the
                        // year/month/day pattern.
                        data.putString("att_date", DateUtils.convertFormat(
                                owner.clockDate, "yyyy-MM-dd", "yyyy年MM月dd日"));
                        data.putString("maintitle", owner.sendUser
                                + "的考勤");
                        data.putInt("openType", 1);
                        intent.putExtras(data);
                        owner.startActivity(intent);
                    }

                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
            owner.showToast("初始化失败，请联系管理员!", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        handleDetailResponse(jsonObject);
    }

}
