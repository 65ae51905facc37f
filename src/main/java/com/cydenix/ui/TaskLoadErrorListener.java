package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A failed draft load tells the user and closes the form, so an empty form cannot be saved
 * over the draft.
 */
class TaskLoadErrorListener implements Response.ErrorListener {
    final SendTaskActivity owner;

    TaskLoadErrorListener(SendTaskActivity sendtaskactivity) {
        super();
        owner = sendtaskactivity;
    }

    public void onErrorResponse(VolleyError volleyerror) {
        owner.showToast("草稿加载失败", Toast.LENGTH_SHORT);
        owner.sendAndFinish();
    }
}
