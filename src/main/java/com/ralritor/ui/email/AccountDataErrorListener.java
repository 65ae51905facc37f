package com.ralritor.ui.email;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AccountDataErrorListener implements Response.ErrorListener {
    final AccountEmailData accountEmailData;

    AccountDataErrorListener(AccountEmailData accountEmailData) {
        this.accountEmailData = accountEmailData;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Progress is hidden on errors too, so it does not stay up after a failed load.
        accountEmailData.dismissProgress();
        accountEmailData.showToast("加载数据失败，请联系管理员", Toast.LENGTH_SHORT);
    }
}
