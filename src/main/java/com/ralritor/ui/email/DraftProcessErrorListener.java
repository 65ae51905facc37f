/*
 * Volley error callback for a draft processing request: it hides progress and shows a short
 * processing-failed toast, leaving the owner's fields untouched.
 */
package com.ralritor.ui.email;

import android.widget.Toast;

import com.android.volley.VolleyError;

class DraftProcessErrorListener implements com.android.volley.Response.ErrorListener {
    final EmailDraftDetail owner;

    DraftProcessErrorListener(EmailDraftDetail owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        this.owner.dismissProgress();
        this.owner.showToast("处理失败，请联系管理员", Toast.LENGTH_SHORT);
    }
}
