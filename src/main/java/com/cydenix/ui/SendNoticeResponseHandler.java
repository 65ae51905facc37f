/*
 * Handles the HTTP reply to posting a notice from SendNotice. On success the body is parsed as
 * JSON: a true success flag shows a success toast, sets sendState to "sendOK" and calls
 * sendAndFinish, while a false flag shows the server's message. On failure a fixed error toast is
 * shown and any body is logged. Both callbacks call dismissProgress first.
 */
package com.cydenix.ui;

import android.util.Log;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class SendNoticeResponseHandler extends com.loopj.android.http.AsyncHttpResponseHandler {

    final SendNotice activity;

    SendNoticeResponseHandler(
            SendNotice tit) {
        this.activity = tit;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
                  byte[] responseBody) {
        JSONObject response;
        Log.d("发送公告返回:", "发送公告返回：" + com.util.DateUtils.formatNow("yyyy-MM-dd HH:mm:ss"));
        activity.dismissProgress();
        try {
            // The body is decoded as UTF-8; a parse error shows the failure toast.
            response = new JSONObject(new String(responseBody, "UTF-8"));
            if (response.getString("success").equals("true")) {
                activity.showToast("发送公告成功", Toast.LENGTH_LONG);
                // sendState is assigned before sendAndFinish runs, so the new value is already in
                // place during that call.
                activity.sendState = "sendOK";
                Log.d("发送公告成功：", response.toString());
                activity.sendAndFinish();
            } else {
                activity.showToast(response.getString("message"), Toast.LENGTH_LONG);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showToast("发送公告失败，请联系管理员", Toast.LENGTH_SHORT);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                  byte[] responseBody, Throwable error) {
        activity.dismissProgress();
        activity.showToast("发送公告失败，请联系管理员", Toast.LENGTH_SHORT);
        // onFailure can be called with a null body, for example on a network error, so the body
        // log is skipped then.
        if (responseBody != null) {
            try {
                Log.d("发送公告失败:", "发送公告失败：" + com.util.DateUtils.formatNow("yyyy-MM-dd HH:mm:ss") + " " + new String(responseBody, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

}
