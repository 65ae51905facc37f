package com.ralritor.ui.email;

import android.util.Log;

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
                this.owner.showToast("移动成功", 1);
                this.owner.dealResult = "delete";
                this.owner.finishWithResult();
            } else {
                this.owner.showToast(response.getString("message"), 0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            this.owner.showToast("移动失败，请联系管理员", 0);
        }
    }

    @Override
    public void onResponse(Object obj) {
        handleResponse((JSONObject) obj);
    }
}
