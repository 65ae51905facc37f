/*
 * Handles the reply to submitting the reimbursement form, and both callbacks close progress first.
 * A "success" of "true" shows a toast, sets sendState to "sendOK" and calls sendAndFinish. A false
 * flag shows the server's message. Bad JSON and transport failures show a fixed failure toast, and
 * the time of arrival is logged on both paths.
 */
package com.cydenix.ui;

import android.util.Log;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.util.DateUtils;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理提交报销单请求的回调
 */
class SubmitReimburseResponseHandler extends AsyncHttpResponseHandler {
    final MainReimburseModify reimburseModify;

    SubmitReimburseResponseHandler(MainReimburseModify mainReimburseModify){
        this.reimburseModify = mainReimburseModify;
    }

    @Override
    public void onSuccess(int paramInt, Header[] paramArrayOfHeader, byte[] paramArrayOfByte) {
        // Logs the local time the reply arrived.
        Log.d("上传报销单返回:","上传报销单返回："+DateUtils.formatNow("yyyy-MM-dd HH:mm:ss"));
        reimburseModify.dismissProgress();
        try {
            JSONObject jsonObject = new JSONObject(new String(paramArrayOfByte, "UTF-8"));
            if (jsonObject.getString("success").equals("true")) {
                reimburseModify.showToast("上传报销单成功", Toast.LENGTH_LONG);
                // Set before sendAndFinish runs, so that call already sees "sendOK" in sendState.
                reimburseModify.sendState = "sendOK";
                Log.d("上传报销单成功：", jsonObject.toString());
                reimburseModify.sendAndFinish();
            } else {
                reimburseModify.showToast(jsonObject.getString("message"), Toast.LENGTH_LONG);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            reimburseModify.showToast("上传报销单失败，请联系管理员", Toast.LENGTH_SHORT);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int paramInt, Header[] paramArrayOfHeader, byte[] paramArrayOfByte, Throwable paramThrowable) {
        reimburseModify.dismissProgress();
        reimburseModify.showToast("上传报销单失败，请联系管理员", Toast.LENGTH_SHORT);
        Log.d("上传报销单失败:","上传报销单失败："+DateUtils.formatNow("yyyy-MM-dd HH:mm:ss"));
    }
}
