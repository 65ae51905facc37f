/*
 * Volley error callback for the draft detail request: it hides progress and shows a short
 * load-failed toast. It does not set flagged, so the delete and send taps stay inactive.
 */
package com.ralritor.ui.email;

import android.widget.Toast;

import com.android.volley.VolleyError;

class DraftDetailErrorListener implements com.android.volley.Response.ErrorListener {
    final EmailDraftDetail owner;

    DraftDetailErrorListener(EmailDraftDetail owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        this.owner.dismissProgress();
        this.owner.showToast("加载数据失败，请联系管理员", Toast.LENGTH_SHORT);
    }
}
