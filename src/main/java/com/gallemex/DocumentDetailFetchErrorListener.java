/*
 * Volley error callback for loading the document detail. It dismisses the progress indicator and
 * shows a short load-failure toast, the same text DocumentDetailResponseListener uses for empty or
 * malformed data. The error object is ignored.
 */
package com.gallemex;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DocumentDetailFetchErrorListener implements Response.ErrorListener {
    final DocumentDetail_Jpush documentDetail;

    DocumentDetailFetchErrorListener(DocumentDetail_Jpush documentDetail) {
        this.documentDetail = documentDetail;
    }

    public void onErrorResponse(VolleyError error) {
        this.documentDetail.dismissProgress();
        this.documentDetail.showToast("加载数据失败，请联系管理员", Toast.LENGTH_SHORT);
    }
}
