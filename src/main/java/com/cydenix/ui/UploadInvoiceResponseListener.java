/*
 * Handles the reply to the invoice upload. A reply whose success value is "true" passes its data
 * array to submitReimburse. Any other reply, parse error or transport failure shows a toast
 * instead.
 */
package com.cydenix.ui;

import android.util.Log;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the invoice upload reply. isPush and processId go on to submitReimburse unchanged.
 */
class UploadInvoiceResponseListener extends com.loopj.android.http.AsyncHttpResponseHandler {
    final MainReimburse activity;

    private final String isPush;

    private final String processId;

    UploadInvoiceResponseListener(MainReimburse mainReimburse, String isPush, String processId) {
        this.activity = mainReimburse;
        this.isPush = isPush;
        this.processId = processId;
    }

    // success callback
    @Override
    public void onSuccess(int i, Header[] headerArr, byte[] bArr) {
        // Progress is hidden before parsing, so it closes on every success callback, including
        // replies that report failure in the body.
        this.activity.dismissProgress();
        try {
            // A malformed body or a missing "success" key is logged and shown as a failure.
            JSONObject jSONObject = new JSONObject(new String(bArr, "UTF-8"));
            if (jSONObject.getString("success").equals("true")) {
                this.activity.submitReimburse(jSONObject.getJSONArray("data"), this.isPush, this.processId);
                Log.d("上传票据成功返回数据：", jSONObject.toString());
                return;
            }
            // A reply without success "true" shows the server's own message. If the message key is
            // missing, the code falls into the catch block.
            this.activity.showToast(jSONObject.getString("message"), Toast.LENGTH_LONG);
        } catch (JSONException e) {
            e.printStackTrace();
            this.activity.showToast("上传票据失败，请联系管理员", Toast.LENGTH_SHORT);
        } catch (UnsupportedEncodingException e2) {
            e2.printStackTrace();
        }
    }

    // failure callback
    @Override
    public void onFailure(int i, Header[] headerArr, byte[] bArr, Throwable th) {
        // Network or HTTP failures show a fixed toast and do not call submitReimburse.
        this.activity.dismissProgress();
        this.activity.showToast("上传票据失败，请联系管理员", Toast.LENGTH_SHORT);
    }
}
