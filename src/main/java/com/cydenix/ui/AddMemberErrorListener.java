/*
 * Handles a failed Volley request from the add-member screen by closing its progress indicator and
 * showing the error's string form in a short toast.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.VolleyError;

class AddMemberErrorListener implements com.android.volley.Response.ErrorListener {

    final AddMemeberActivity activity;

    AddMemberErrorListener(AddMemeberActivity addMemeberActivity) {
        this.activity = addMemeberActivity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyerror) {
        // Progress is dismissed before the toast, so the indicator never stays up after a failure.
        this.activity.dismissProgress();
        this.activity.showToast(volleyerror.toString(), Toast.LENGTH_SHORT);
    }
}
