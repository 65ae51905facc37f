/*
 * Volley success callback for the clock-in request. The success field must be the string "true".
 * In that case it toasts success, sets sendState to sendOK and reloads the clock info; otherwise
 * it toasts the server's message.
 */
package com.cydenix.ui;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class ClockInResponseListener2 implements Response.Listener<JSONObject> {
    ClockInResponseListener2(UserClock userclock) {
        clock = userclock;
    }

    @Override
    public void onResponse(JSONObject jsonobject) {
        handleResponse(jsonobject);
    }

    public void handleResponse(JSONObject jsonobject) {
        Log.d("\u6253\u5361\u8FD4\u56DE\u6570\u636E", jsonobject.toString());
        clock.dismissProgress();
        try {
            // A missing success or message key lands in the catch and shows the generic failure
            // toast.
            if (jsonobject.getString("success").equals("true")) {
                clock.showToast("打卡成功", Toast.LENGTH_LONG);
                clock.sendState = "sendOK";
                clock.loadClockInfo();
            } else {
                clock.showToast(jsonobject.getString("message"), Toast.LENGTH_SHORT);
            }
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
            clock.showToast("打卡失败，请联系管理员!", Toast.LENGTH_LONG);
        }
    }

    final UserClock clock;
}
