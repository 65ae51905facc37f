/*
 * Handles the server reply to a move request from the draft detail screen. On a success value of
 * "true" it shows a success toast and finishes the screen; otherwise it shows the server's
 * message.
 */
package com.ralritor.ui.email;

import android.util.Log;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

class MoveResponseListener implements com.android.volley.Response.Listener {
    final EmailDraftDetail owner;

    MoveResponseListener(EmailDraftDetail owner) {
        this.owner = owner;
    }

    public void handleResponse(JSONObject response) {
        Log.d("邮件移动处理数据", response.toString());
        this.owner.dismissProgress();
        try {
            if (response.getString("success").equals("true")) {
                this.owner.showToast("移动成功", Toast.LENGTH_LONG);
                // A successful move sets the same "delete" result that DeleteResponseListener
                // sets, so the returned result does not tell a move from a delete.
                this.owner.dealResult = "delete";
                this.owner.finishWithResult();
            } else {
                this.owner.showToast(response.getString("message"), Toast.LENGTH_SHORT);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            this.owner.showToast("移动失败，请联系管理员", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onResponse(Object obj) {
        // Volley delivers the reply as Object; the cast assumes the request produced a JSONObject.
        handleResponse((JSONObject) obj);
    }
}
