/*
 * Handles the server's reply to the form upload.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.loopj.android.http.AsyncHttpResponseHandler;

// 提交表单数据的回调
class UploadResponseHandler extends AsyncHttpResponseHandler {
	final LeaveRequest leaveRequest;

	UploadResponseHandler(LeaveRequest leaveRequest) {
		this.leaveRequest = leaveRequest;
	}

	// 上传成功
	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
		// Both callbacks dismiss the progress first, so the spinner closes on every outcome.
		leaveRequest.dismissProgress();
		JSONObject jsonObject;
		try {
			// The body is decoded as UTF-8 before parsing.
			jsonObject = new JSONObject(new String(binaryData, "UTF-8"));
			String success = jsonObject.getString("success");
			// Only a "success" of "true" with at least one element in "data" counts as submitted.
			if (success.equals("true")) {
				JSONArray jArray = jsonObject.getJSONArray("data");
				if (jArray.length() > 0) {
					JSONObject bObject = jArray.getJSONObject(0);
					// The first element supplies recordId, standId and processInstanceId, which
					// are stored before onFormSubmitted() runs so it can use them.
					leaveRequest.submitted = true;
					Log.d("流程提交返回",bObject.toString());
					leaveRequest.recordId = bObject.getString("recordId");// 提交生成的recordId
					leaveRequest.standId = bObject.getString("standId");
					leaveRequest.processInstanceId = bObject.getString("processInstanceId");
					Bundle b = new Bundle();
					b.putString("roleIds", leaveRequest.standId);
					Log.d("上传表单数据成功：", jsonObject.toString());
					leaveRequest.onFormSubmitted();
				} else {
					leaveRequest.showToast("上传失败，请联系管理员", Toast.LENGTH_SHORT);
				}
			} else {
				// A server-side rejection shows its "message" as a long toast.
				leaveRequest.showToast(jsonObject.getString("message"), Toast.LENGTH_LONG);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			leaveRequest.showToast("上传失败，请联系管理员", Toast.LENGTH_SHORT);
		} catch (UnsupportedEncodingException e) {
			leaveRequest.showToast("上传失败，请联系管理员", Toast.LENGTH_SHORT);
			e.printStackTrace();
		}
	}

	// 上传失败
	@Override
	public void onFailure(int statusCode, Header[] headers,
			byte[] binaryData, Throwable error) {
		// Any HTTP error status or network failure ends here.
		leaveRequest.dismissProgress();
		leaveRequest.showToast(
				"上传失败，请联系管理员", Toast.LENGTH_SHORT);
	}
}
