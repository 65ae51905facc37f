/*
 * Volley error callback for the clock-in request: closes the progress indicator and shows a short
 * toast that the clock-in failed.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ClockInErrorListener2 implements Response.ErrorListener {
    ClockInErrorListener2(UserClock userclock) {
        clock = userclock;
    }

    @Override
    public void onErrorResponse(VolleyError volleyerror) {
        clock.dismissProgress();
        clock.showToast("打卡失败，请联系管理员",Toast.LENGTH_SHORT);
    }

    final UserClock clock;
}
