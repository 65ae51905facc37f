/*
 * Volley success callback for the shift query. On success it reads only the first element of data.
 * From it, it shows how many times the user has clocked in today, stores the reference latitude,
 * longitude and errorRange on UserClock, and fills the list with the clockData rows through
 * ClockAdapter. An empty data array, a success value other than "true" and a missing key each end
 * in a toast instead.
 */
package com.cydenix.ui;

import android.util.Log;
import android.widget.Toast;

import com.adapter.ClockAdapter;
import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ClockQueryResponseListener implements Response.Listener<JSONObject> {
    ClockQueryResponseListener(UserClock userclock) {
        clock = userclock;
    }

    @Override
    public void onResponse(JSONObject jsonobject) {
        handleResponse(jsonobject);
    }

    public void handleResponse(JSONObject jsonobject) {
        Log.d("\u67E5\u8BE2\u73ED\u6B21\u6570\u636E", jsonobject.toString());
        clock.dismissProgress();
        try {
            if (jsonobject.getString("success").equals("true")) {
                JSONArray jsonarray = jsonobject.getJSONArray("data");
                // An empty array shows a toast and leaves the list's previous adapter in place.
                if (jsonarray.length() <= 0) {
                    clock.showToast("\u672A\u67E5\u5230\u6570\u636E\uFF0C\u8BF7\u8054\u7CFB\u7BA1\u7406\u5458", Toast.LENGTH_LONG);
                } else {
                        //添加打卡次数
                        JSONObject iobject = jsonarray.getJSONObject(0);
                            String timerun = iobject.getString("clockNum");
                            clock.clockTimesText.setText("您今天已打了"+ timerun + "次卡");

                            //添加经纬度
                            clock.currentLatitude = iobject.getString("latitude");
                            // These values are stored as the raw strings from the response, with
                            // no parsing here.
                            clock.currentLongitude = iobject.getString("longitude");
                            clock.rangeKm = iobject.getString("errorRange");

                                // Each successful query replaces the list's adapter; the adapter
                                // is given clock.handler.
                                ClockAdapter adapter = new ClockAdapter(clock, iobject.getJSONArray("clockData"), clock.handler);
                                clock.listView.setAdapter(adapter);
                }
            } else {
                clock.showToast(jsonobject.getString("message"), Toast.LENGTH_SHORT);
            }
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
            clock.showToast("打卡班次数据加载失败，请联系管理员!",Toast.LENGTH_LONG);
        }
    }

    final UserClock clock;
}
