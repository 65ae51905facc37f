/*
 * Receives the server's reply to a ticket upload for one bill, whose id and type are fixed at
 * construction. On success the recognition data array goes to uploadReimburse with billId and
 * billType; otherwise the server's message or a generic failure is toasted. Both callbacks close
 * the progress indicator first.
 */
package com.cydenix.ui;

import android.util.Log;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class InvoiceUploadResponseHandler extends AsyncHttpResponseHandler{
	final private OtherReimburse reimburse;
	private final String billId;
	private final String billType;
	
	InvoiceUploadResponseHandler(OtherReimburse reimburse_,String billId_,String billType_){
		reimburse=reimburse_;
		billId=billId_;
		billType=billType_;
	}
	
	@Override
	public void onSuccess(int statusCode, org.apache.http.Header[] headers,
			byte[] responseBody) {
		reimburse.dismissProgress();
		try {
			// The body is decoded as UTF-8. A malformed body is printed and a failure message is
			// shown.
			JSONObject resultObj = new JSONObject(
					new String(responseBody, "UTF-8"));
			String opCode = resultObj.getString("success");
			// success is compared as text, so only the string "true" counts as success.
			if (opCode.equals("true")) {
				JSONArray recognitionData = resultObj
						.getJSONArray("data");
				reimburse.uploadReimburse(recognitionData, billId, billType);
				Log.d("上传票据成功返回数据：", resultObj.toString());
			} else {
				String message = resultObj.getString("message");
				reimburse.showToast(message, Toast.LENGTH_LONG);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			reimburse.showToast("上传票据失败，请联系管理员",Toast.LENGTH_SHORT);
		} catch (UnsupportedEncodingException e) {
			// An unsupported charset only prints the trace; no message is shown to the user.
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(int statusCode, org.apache.http.Header[] headers,
			byte[] responseBody, Throwable error) {
		reimburse.dismissProgress();
		reimburse.showToast("上传票据失败，请联系管理员",Toast.LENGTH_SHORT);
	}
	
}
