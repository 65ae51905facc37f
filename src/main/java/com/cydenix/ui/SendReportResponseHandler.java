/*
 * Handles the HTTP reply to a report submission made with the draft flag isDraft. The body is
 * decoded as UTF-8 JSON. A "success" of "true" sets sendState, shows a toast for a draft or a
 * send, and resets the form. A non-true success toasts the server's "message", and decoding or
 * parsing failures toast a fixed error. An HTTP failure dismisses the progress dialog and toasts
 * according to the flag.
 */
package com.cydenix.ui;

import android.widget.Toast;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class SendReportResponseHandler extends com.loopj.android.http.AsyncHttpResponseHandler {
    private final String isDraft;
    final SendReport report;

    SendReportResponseHandler(SendReport report, String isDraft) {
        this.report = report;
        this.isDraft = isDraft;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // This comes before parsing, so the progress dialog closes on every outcome, including a
        // malformed body.
        this.report.dismissProgress();
        try {
            JSONObject json = new JSONObject(new String(responseBody, "UTF-8"));
            if (json.getString("success").equals("true")) {
                // On success the three text fields are emptied and startTimer is called after
                // the cached choices are cleared.
                this.report.sendState = "sendOK";
                // Only "1" gets the draft wording here, while onFailure uses the send wording only
                // for "0". Any other flag therefore gets the send toast on success and the draft
                // toast on failure.
                if (this.isDraft.equals("1")) {
                    this.report.showToast("保存草稿箱成功", Toast.LENGTH_LONG);
                } else {
                    this.report.showToast("发送汇报成功", Toast.LENGTH_LONG);
                }
                this.report.clearCachedData();
                this.report.contentsEdit.setText("");
                this.report.suggestEdit.setText("");
                this.report.planEdit.setText("");
                this.report.startTimer();
                return;
            }
            this.report.showToast(json.getString("message"), Toast.LENGTH_LONG);
        } catch (JSONException e) {
            e.printStackTrace();
            this.report.showToast("发送汇报失败，请联系管理员", Toast.LENGTH_SHORT);
        } catch (UnsupportedEncodingException e2) {
            this.report.showToast("发送汇报失败，请联系管理员", Toast.LENGTH_SHORT);
            e2.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        this.report.dismissProgress();
        if (this.isDraft.equals("0")) {
            this.report.showToast("发送汇报失败，请重试!", Toast.LENGTH_SHORT);
        } else {
            this.report.showToast("保存草稿箱失败，请稍后再试", Toast.LENGTH_SHORT);
        }
    }
}
