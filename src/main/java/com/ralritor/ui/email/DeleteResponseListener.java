/*
 * Handles the server reply to a delete request from the draft detail screen. On a success value of
 * "true" the owner records "delete" as its result and finishes; otherwise the server's message is
 * shown.
 */
package com.ralritor.ui.email;

import android.util.Log;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

class DeleteResponseListener implements com.android.volley.Response.Listener {
    final EmailDraftDetail owner;

    DeleteResponseListener(EmailDraftDetail owner) {
        this.owner = owner;
    }

    public void handleResponse(JSONObject response) {
        Log.d("删除邮箱返回数据", response.toString());
        this.owner.dismissProgress();
        try {
            // getString turns a JSON boolean true into "true", so it matches as well; a missing
            // key throws and lands in the catch.
            if (response.getString("success").equals("true")) {
                this.owner.showToast("删除成功", Toast.LENGTH_LONG);
                // dealResult must be set before finishWithResult so the closing screen can hand
                // back "delete".
                this.owner.dealResult = "delete";
                this.owner.finishWithResult();
            } else {
                this.owner.showToast(response.getString("message"), Toast.LENGTH_SHORT);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            this.owner.showToast("删除失败，请联系管理员", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onResponse(Object obj) {
        // Volley delivers the reply as Object; the cast assumes the request produced a JSONObject.
        handleResponse((JSONObject) obj);
    }
}
