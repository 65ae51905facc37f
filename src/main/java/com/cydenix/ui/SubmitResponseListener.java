/*
 * Handles QueQin's submission response after hiding progress. On success it toasts, marks
 * sendState as sendOK and closes the screen via finishWithResult. A failure shows the server
 * message, and a missing key shows a generic error.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class SubmitResponseListener implements Response.Listener<JSONObject> {
    final QueQin queQin;

    SubmitResponseListener(QueQin queQin) {
        this.queQin = queQin;
    }

    @Override
    public void onResponse(JSONObject response) {
        queQin.dismissProgress();
        try {
            if (response.getString("success").equals("true")) {
                queQin.showToast("处理成功", Toast.LENGTH_SHORT);
                // sendOK is the value the three submit click listeners check before refusing a
                // repeat.
                queQin.sendState = "sendOK";
                queQin.finishWithResult();
            } else {
                queQin.showToast(response.getString("message"), Toast.LENGTH_SHORT);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            queQin.showToast("处理出错，请联系管理员", Toast.LENGTH_SHORT);
        }
    }
}
