/*
 * Volley error callback for the attendance detail request: it hides the owner's progress
 * indicator, then shows a short failure toast.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AttendanceDetailErrorListener implements Response.ErrorListener {

    final LL_Attendance owner;

    AttendanceDetailErrorListener(LL_Attendance owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        owner.dismissProgress();
        owner.showToast("初始化失败，请重试!",Toast.LENGTH_SHORT);
    }

}
