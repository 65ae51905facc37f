/*
 * Handles the save reply. The server's "message" is shown whatever the outcome, and the screen
 * closes only when "success" is "true".
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class ModifyMemberSaveResponseListener implements Response.Listener {
    final ModifyMemberActivity modifyMember;

    ModifyMemberSaveResponseListener(ModifyMemberActivity modifyMemberActivity) {
        this.modifyMember = modifyMemberActivity;
    }

    public void handleSaveResponse(JSONObject response) {
        modifyMember.dismissProgress();
        // 判断提交结果是否成功，并跳出提示信息
        try {
            // This runs before the success check, so a reply without "message" throws here and the
            // screen stays open with only a stack trace printed.
            modifyMember.showToast(response.getString("message"), Toast.LENGTH_SHORT);
            if ("true".equals(response.getString("success"))) {
                modifyMember.finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(Object response) {
        this.handleSaveResponse((JSONObject) response);
    }
}
