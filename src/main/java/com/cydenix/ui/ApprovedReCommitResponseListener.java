/*
 * Volley callback for saving a resubmitted approval. It hides the progress indicator, then on
 * success marks the activity as sent and calls sendAndFinish; otherwise it shows the server's
 * message.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class ApprovedReCommitResponseListener implements Response.Listener {
    final ApprovedReCommitActivity owner;

    ApprovedReCommitResponseListener(ApprovedReCommitActivity activity) {
        this.owner = activity;
    }

    public void handleSaveResponse(JSONObject response) {
        owner.dismissProgress();
        try {
            // success is compared as a string, so only the exact text true counts as saved.
            if (response.getString("success").equals("true")) {
                owner.showToast("保存 成功", Toast.LENGTH_SHORT);
                // sendState is set before sendAndFinish is called, so that call already sees
                // sendOK.
                owner.sendState = "sendOK";
                owner.sendAndFinish();
            } else {
                owner.showToast(response.getString("message"), Toast.LENGTH_SHORT);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            owner.showToast("保存出错，请联系管理员", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onResponse(Object response) {
        handleSaveResponse((JSONObject) response);
    }
}
