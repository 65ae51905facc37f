/*
 * Handles the HTTP reply to a submit from SendTempReportActivity, with mode telling a draft save
 * ("1") from a send. If success reads "true", the owner is marked sendOK, sendAndFinish runs, the
 * text is cleared and the timer task is scheduled. Any other reply, or a body that will not parse,
 * only shows a toast.
 */
package com.cydenix.ui;

import android.widget.Toast;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class SendReportResponseHandler2 extends com.loopj.android.http.AsyncHttpResponseHandler {
    private final String mode;
    final SendTempReportActivity owner;

    SendReportResponseHandler2(SendTempReportActivity owner, String mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // Progress is dismissed first so it ends on every path below, including parse failures.
        owner.dismissProgress();
        try {
            String rsp = new String(responseBody, "UTF-8");
            JSONObject jsonObj = new JSONObject(rsp);
            String success = jsonObj.getString("success");
            
            if (success.equals("true")) {
                owner.sendState = "sendOK";
                if (mode.equals("1")) {
                    owner.showToast("保存草稿箱成功", Toast.LENGTH_LONG);
                } else {
                    owner.showToast("发送汇报成功", Toast.LENGTH_LONG);
                }
                owner.sendAndFinish();
                owner.reportContentEdit.setText("");
                owner.scheduleTimerTask();
            } else {
                // A failure reply without a message key throws here and falls through to the
                // generic toast.
                String errorMsg = jsonObj.getString("message");
                owner.showToast(errorMsg, Toast.LENGTH_LONG);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            owner.showToast("发送汇报失败，请联系管理员", Toast.LENGTH_SHORT);
        } catch (UnsupportedEncodingException e) {
            owner.showToast("发送汇报失败，请联系管理员", Toast.LENGTH_SHORT);
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        owner.dismissProgress();
        // Only "0" gets the send-failed text; any other mode is reported as a failed draft save.
        if (mode.equals("0")) {
            owner.showToast("发送汇报失败，请重试!", Toast.LENGTH_SHORT);
        } else {
            owner.showToast("保存草稿箱失败，请稍后再试", Toast.LENGTH_SHORT);
        }
    }
}
