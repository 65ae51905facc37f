/*
 * When loading the mail detail fails at network or server level, closes the progress dialog and
 * shows a load-failure toast, leaving flagged and the data layout untouched.
 */
package com.ralritor.ui.email;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class EmailDetailLoadErrorListener implements Response.ErrorListener {
    final EmailDetail owner;

    EmailDetailLoadErrorListener(EmailDetail t) {
        this.owner = t;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.owner.dismissProgress();
        this.owner.showToast("加载数据失败，请联系管理员", Toast.LENGTH_SHORT);
    }
}
