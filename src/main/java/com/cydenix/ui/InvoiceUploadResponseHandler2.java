/*
 * Handles the reply to uploading one bill file, keeping from construction the bill and file ids it
 * belongs to. On success, the returned data array is passed with those ids to the activity's
 * uploadReimburse. A false success shows the server message, and a network failure shows the
 * upload-failed toast. Both callbacks hide progress first.
 */
package com.cydenix.ui;

import android.util.Log;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class InvoiceUploadResponseHandler2 extends com.loopj.android.http.AsyncHttpResponseHandler {
    final OtherReimburseModify activity;

    InvoiceUploadResponseHandler2(OtherReimburseModify activity, String billId, String fileId) {
        this.activity = activity;
        this.billId = billId;
        this.fileId = fileId;
    }

    /**
     * These ids are fixed at construction, so each upload needs its own handler instance for
     * uploadReimburse to get the matching ids.
     */
    private final String billId;
    private final String fileId;

    /**
     * This form parses the body as UTF-8 JSON and passes "data" on only when "success" is "true".
     * Parse errors are logged and shown with message type 0.
     */
    @Override
    public void onSuccess(
            int statusCode,
            Header[] headers,
            byte[] responseBody) {
        activity.dismissProgress();
        try {
            JSONObject rsp = new JSONObject(new String(responseBody, "UTF-8"));
            if (rsp.getString("success").equals("true")) {
                JSONArray array = rsp.getJSONArray("data");
                activity.uploadReimburse(array, billId, fileId);
                Log.d("上传票据成功返回数据：", rsp.toString());
            } else {
                // Here uploadReimburse is not called, so the bill stays as it was while the
                // server's own message is shown.
                activity.showToast(rsp.getString("message"), Toast.LENGTH_LONG);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showToast("上传票据失败，请联系管理员", Toast.LENGTH_SHORT);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(
            int statusCode,
            Header[] headers,
            byte[] responseBody,
            Throwable error) {
        activity.dismissProgress();
        activity.showToast("上传票据失败，请联系管理员", Toast.LENGTH_SHORT);
    }

}
