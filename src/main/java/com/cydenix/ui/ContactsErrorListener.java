/*
 * Volley error callback for the recent-contacts query in AddressList. It hides the progress
 * indicator and shows a short retry toast, and it keeps no state of its own.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

//下面对获取最近联系人时的出错的回调对象进行初始化。
class ContactsErrorListener implements Response.ErrorListener {
    final AddressList addressList;

    ContactsErrorListener(AddressList addressList) {
        this.addressList = addressList;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        addressList.dismissProgress();
        addressList.showToast("查询最近联系人失败，请重试!", Toast.LENGTH_SHORT);
    }
}
