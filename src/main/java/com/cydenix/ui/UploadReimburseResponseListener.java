/*
 * Handles the reply to the reimbursement upload. On success it shows a toast, sets sendState to
 * sendOK and calls sendAndFinish. A reply without success "true" shows the server's message, and
 * transport failures show a fixed toast.
 */
package com.cydenix.ui;

import android.util.Log;
import android.widget.Toast;

import com.util.DateUtils;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class UploadReimburseResponseListener extends com.loopj.android.http.AsyncHttpResponseHandler {
    final MainReimburse activity;

    UploadReimburseResponseListener(MainReimburse mainReimburse) {
        this.activity = mainReimburse;
    }

    // success callback
    @Override
    public void onSuccess(int i, Header[] headerArr, byte[] bArr) {
        Log.d("上传报销单返回:", "上传报销单返回：" + DateUtils.formatNow("yyyy-MM-dd"));
        this.activity.dismissProgress();
        try {
            JSONObject jSONObject = new JSONObject(new String(bArr, "UTF-8"));
            if (jSONObject.getString("success").equals("true")) {
                this.activity.showToast("上传报销单成功", Toast.LENGTH_LONG);
                // sendState is set before sendAndFinish, so that call already sees sendOK.
                this.activity.sendState = "sendOK";
                Log.d("上传报销单成功：", jSONObject.toString());
                this.activity.sendAndFinish();
                return;
            }
            this.activity.showToast(jSONObject.getString("message"), Toast.LENGTH_LONG);
        } catch (JSONException e) {
            e.printStackTrace();
            this.activity.showToast("上传报销单失败，请联系管理员", Toast.LENGTH_SHORT);
        } catch (UnsupportedEncodingException e2) {
            // Java always supports UTF-8, so this branch only logs.
            e2.printStackTrace();
        }
    }

    // failure callback
    @Override
    public void onFailure(int i, Header[] headerArr, byte[] bArr, Throwable th) {
        this.activity.dismissProgress();
        this.activity.showToast("上传报销单失败，请联系管理员", Toast.LENGTH_SHORT);
        // The body is logged only when present, since bArr is null when no response body arrived.
        // Here new String uses the platform default charset, unlike the UTF-8 decode on success.
        if (bArr != null) {
            Log.d("上传报销单失败:", "上传报销单失败：" + DateUtils.formatNow("yyyy-MM-dd") + " " + new String(bArr));
        }
    }
}
