/*
 * Handles the async HTTP response of the reimbursement upload. Both callbacks close the progress
 * indicator first. onSuccess decodes the body as UTF-8 JSON. When success is "true", it sets
 * sendState to sendOK and calls sendAndFinish; otherwise it shows the server's message.
 */
package com.cydenix.ui;

import android.util.Log;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.util.DateUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 零星报销上传完成后的处理方法
 */
class OtherReimburseUploadHandler extends AsyncHttpResponseHandler {

	final OtherReimburse reimburse;

	OtherReimburseUploadHandler(OtherReimburse reimburse) {
		this.reimburse = reimburse;
	}

	@Override
	public void onSuccess(int errNo, Header[] headers, byte[] responseBody) {
		Log.d("上传报销单返回:", "上传报销单返回：" + DateUtils.formatNow("yyyy-MM-dd HH:mm:ss"));
		reimburse.dismissProgress();
		try {
			JSONObject jsonObj = new JSONObject(new String(responseBody, "UTF-8"));
			// A success value other than "true" keeps the form open with sendState unchanged. A
			// missing key falls to the catch's generic failure toast.
			if (jsonObj.getString("success").equals("true")) {
				reimburse.showToast("上传报销单成功", Toast.LENGTH_LONG);
				reimburse.sendState = "sendOK";
				Log.d("上传报销单成功：", jsonObj.toString());
				reimburse.sendAndFinish();
			} else {
				reimburse.showToast(jsonObj.getString("message"), Toast.LENGTH_LONG);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			reimburse.showToast("上传报销单失败，请联系管理员", Toast.LENGTH_SHORT);
		} catch (UnsupportedEncodingException e) {
			// Java always supports UTF-8, so this catch only satisfies the checked exception.
			e.printStackTrace();
		}
	}

	/**
	 * errNo is the HTTP status code; neither it, the body nor the error is inspected.
	 */
	@Override
	public void onFailure(int errNo, Header[] headers, byte[] responseBody, Throwable error) {
		reimburse.dismissProgress();
		reimburse.showToast("上传报销单失败，请联系管理员", Toast.LENGTH_SHORT);
		Log.d("上传报销单失败:", "上传报销单失败：" + DateUtils.formatNow("yyyy-MM-dd HH:mm:ss"));
	}

}
