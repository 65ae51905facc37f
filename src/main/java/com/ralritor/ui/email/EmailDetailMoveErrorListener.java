/*
 * When a move request fails at network or server level, closes the progress dialog and shows a
 * move-failure toast; the screen stays open.
 */
package com.ralritor.ui.email;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class EmailDetailMoveErrorListener implements Response.ErrorListener{
    final EmailDetail owner;

    EmailDetailMoveErrorListener(EmailDetail t) {
        this.owner = t;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.owner.dismissProgress();

        this.owner.showToast("移动失败，请联系管理员", Toast.LENGTH_SHORT);
    }
}
