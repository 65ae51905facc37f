/*
 * Handles the reply to the bill upload. When the "success" value reads "true", the returned "data"
 * array goes to submitReimburse together with the tag and label given at construction, so the
 * reimbursement is submitted only after its bills are accepted. Every path first closes the
 * progress dialog.
 */
package com.cydenix.ui;

import android.util.Log;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class BillUploadResponseHandler extends AsyncHttpResponseHandler {
    final MainReimburseModify reimburseModify;

    /**
     * This and billLabel are not read here; they are passed unchanged to submitReimburse.
     */
    private final String billTag;
    private final String billLabel;

    BillUploadResponseHandler(MainReimburseModify mainReimburseModify, String billtag, String billdte) {
        this.reimburseModify = mainReimburseModify;
        this.billTag = billtag;
        this.billLabel = billdte;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        reimburseModify.dismissProgress();
        try {
            JSONObject jsonObject = new JSONObject(new String(responseBody, "UTF-8"));
            // A reply without "success", "data" or valid JSON throws JSONException and ends in the
            // short failure toast below.
            if (jsonObject.getString("success").equals("true")) {
                reimburseModify.submitReimburse(jsonObject.getJSONArray("data"), billTag, billLabel);
                Log.d("上传票据成功返回数据：", jsonObject.toString());
            } else {
                reimburseModify.showToast(jsonObject.getString("message"), Toast.LENGTH_LONG);
            }
        } catch (JSONException e) {
            reimburseModify.showToast("上传票据失败，请联系管理员", Toast.LENGTH_SHORT);
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        reimburseModify.dismissProgress();
        reimburseModify.showToast("上传票据失败，请联系管理员", Toast.LENGTH_SHORT);
    }
}
