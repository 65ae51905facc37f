/*
 * Volley error callback for sending a Task_Reply: it hides progress and shows a retry-later toast,
 * and leaves sendState untouched.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class TaskReplyErrorListener implements Response.ErrorListener {

    private final Task_Reply reply;

    TaskReplyErrorListener(Task_Reply reply) {
        this.reply = reply;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        reply.dismissProgress();
        reply.showToast("回复失败，请稍后再试!", Toast.LENGTH_SHORT);
    }
}
