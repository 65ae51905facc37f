/*
 * When the delete request fails at network or server level, closes the progress dialog and shows a
 * short delete-failure toast, leaving the screen open.
 */
package com.ralritor.ui.email;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class EmailDetailDeleteErrorListener implements Response.ErrorListener {
    final EmailDetail owner;

    EmailDetailDeleteErrorListener(EmailDetail t) {
        this.owner = t;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.owner.dismissProgress();

        this.owner.showToast("删除失败，请联系管理员", Toast.LENGTH_SHORT);
    }
}
