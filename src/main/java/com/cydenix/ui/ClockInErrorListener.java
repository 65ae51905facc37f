/*
 * Volley error callback for the clock request. It closes the progress indicator and asks for a
 * retry; unlike a successful reply, it leaves sendState unchanged.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ClockInErrorListener implements Response.ErrorListener {
    final SignOn signOn;

    ClockInErrorListener(SignOn signOn) {
        this.signOn = signOn;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        signOn.dismissProgress();
        signOn.showToast("打卡失败，请重试.", Toast.LENGTH_SHORT);
    }
}
