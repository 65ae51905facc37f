/*
 * Handles the server reply to deleting a mail account in AccountEmailData. The progress dialog is
 * closed first. A "success" of "true" shows a toast, sets dealState to "OK" and leaves the screen;
 * any other value shows the server's message.
 */
package com.ralritor.ui.email;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

//删除邮箱监听
class AccountDeleteListener implements Response.Listener<JSONObject> {

    private final AccountEmailData data;

    AccountDeleteListener(AccountEmailData data) {
        this.data = data;
    }

    @Override
    public void onResponse(JSONObject arg0) {
        Log.d("删除邮箱返回数据",arg0.toString());
        data.dismissProgress();
        try {
            if (arg0.getString("success").equals("true")){
                data.showToast("删除成功",Toast.LENGTH_LONG);
                data.dealState = "OK";
                data.exitWithDealState();
            } else {
                data.showToast(arg0.getString("message"),Toast.LENGTH_SHORT);
            }
        } catch (JSONException e) {
            // A missing "success" or "message" key lands here and shows the generic failure toast
            // instead.
            e.printStackTrace();
            data.showToast("删除失败，请联系管理员",Toast.LENGTH_SHORT);
        }
    }
}
