/*
 * Volley error callback for the delete request: it hides the progress indicator and shows a short
 * toast saying the delete failed.
 */
package com.ralritor.ui.email;

import android.widget.Toast;

import com.android.volley.VolleyError;

class DeleteErrorListener implements com.android.volley.Response.ErrorListener {
    final EmailDraftDetail owner;

    DeleteErrorListener(EmailDraftDetail owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        this.owner.dismissProgress();
        this.owner.showToast("删除失败，请联系管理员", Toast.LENGTH_SHORT);
    }
}
