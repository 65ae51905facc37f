/*
 * Handles the outcome of the AuthSdk user-info submission that ApplyActivityItemClickListener
 * starts. Both outcomes first hide the progress indicator that the click showed. On failure it
 * shows a fixed toast and logs the codes. On success it hands the returned credentials to AuthSdk
 * authorize, together with the token, company and phone captured at click time.
 */
package com.cydenix.ui;

import android.util.Log;
import android.widget.Toast;

import com.sdk.auth.api.AuthSdk;
import com.sdk.callback.BaseCallback;
import com.sdk.model.AppCredentials;
import com.sdk.model.UserToken;

/**
 * Callback for submitUserInfo, carrying the values captured at click time.
 */
class ApplyActivityInitCallback extends BaseCallback {
    /**
     * The ApplyActivity is reached through owner.owner and is used for the toast, the progress,
     * the log tag and as the authorize context.
     */
    final ApplyActivityItemClickListener owner;
    private final UserToken client;
    private final String company;
    private final String phone;

    ApplyActivityInitCallback(ApplyActivityItemClickListener owner, UserToken client, String company, String phone) {
        this.owner = owner;
        this.client = client;
        this.company = company;
        this.phone = phone;
    }

    @Override
    public void onResult(int requestId, int resultCode, String errTips) {
        owner.owner.dismissProgress();
        owner.owner.showToast("\u521d\u59cb\u5316\u79fb\u52a8\u4f1a\u8bae\u5931\u8d25\uff0c\u8bf7\u8054\u7cfb\u7ba1\u7406\u5458", Toast.LENGTH_SHORT);
        // Request id, result code and error tips are logged under the activity's simpleName tag,
        // so a failure can be traced.
        Log.d(owner.owner.simpleName, requestId + " " + resultCode + "  " + errTips);
    }

    @Override
    public void onSuccess(AppCredentials obj) {
        owner.owner.dismissProgress();
        AuthSdk.getInstance().authorize(owner.owner, client, company, phone, obj);

    }
}
