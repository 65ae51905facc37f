/*
 * Volley error callback for loading the reimbursement to edit. It hides progress and shows a long
 * toast, but leaves pendingIndex unchanged, so AddItemClickListener2 keeps refusing new items.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class EditDataErrorListener implements Response.ErrorListener {
    final MainReimburseModify reimburseModify;

    EditDataErrorListener(MainReimburseModify mainReimburseModify) {
        this.reimburseModify = mainReimburseModify;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        reimburseModify.dismissProgress();
        reimburseModify.showToast("加载编辑数据失败，请联系管理员 ", Toast.LENGTH_LONG);
    }
}
