/*
 * Volley success callback for the clock request. It hides the progress indicator and reports the
 * server's verdict to the user; on success it marks the record as sent and starts SignOn's refresh
 * timer.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

//"打卡"请求的回调对象，执行打卡完成和出错处理。
class ClockInResponseListener implements Response.Listener {
    final SignOn signOn;

    ClockInResponseListener(SignOn signOn) {
        this.signOn = signOn;
    }

    public void handleClockInResult(JSONObject response) {
        signOn.dismissProgress();
        try {
            // success is compared as a string. A missing key throws JSONException and shows the
            // contact-admin toast, and any value other than "true" shows the server's message.
            if (response.getString("success").equals("true")) {
                signOn.showToast("打卡成功", Toast.LENGTH_LONG);
                // sendOK is set before the refresh timer starts.
                signOn.sendState = "sendOK";

                signOn.startRefreshTimer();
            } else {
                signOn.showToast(response.getString("message"), Toast.LENGTH_SHORT);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            signOn.showToast("打卡失败，请联系管理员!", Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onResponse(Object response) {
        handleClockInResult((JSONObject) response);
    }

}
