/*
 * Volley error callback for the shift query: hides the progress indicator and toasts that no shift
 * data was found.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ClockQueryErrorListener implements Response.ErrorListener {
    ClockQueryErrorListener(UserClock userclock) {
        clock = userclock;
    }

    @Override
    public void onErrorResponse(VolleyError volleyerror) {
        clock.dismissProgress();
        clock.showToast("未查到您的打卡班次数据，请联系管理员",Toast.LENGTH_SHORT);
    }

    final UserClock clock;
}
