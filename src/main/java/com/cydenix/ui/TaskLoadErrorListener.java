package com.cydenix.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Task load errors are ignored and the form keeps whatever it already shows.
 */
class TaskLoadErrorListener implements Response.ErrorListener {
    final SendTaskActivity owner;

    TaskLoadErrorListener(SendTaskActivity sendtaskactivity) {
        super();
        owner = sendtaskactivity;
    }

    public void onErrorResponse(VolleyError volleyerror) {
    }
}
