/*
 * Volley error callback for the detail screen's step query. It dismisses the progress indicator
 * and shows a short toast saying the step query failed. The error object is ignored.
 */
package com.gallemex;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DocumentDetailErrorListener implements Response.ErrorListener {
    final DocumentDetail_Jpush documentDetail;

    DocumentDetailErrorListener(DocumentDetail_Jpush documentDetail) {
        this.documentDetail = documentDetail;
    }

    public void onErrorResponse(VolleyError error) {
        this.documentDetail.dismissProgress();
        this.documentDetail.showToast("查询执行步骤失败，请联系管理员", Toast.LENGTH_SHORT);
    }
}
