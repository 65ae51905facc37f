package com.cydenix.ui;

import android.util.Log;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.qcremote.DefaultApplication;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class MyInfoPhotoUploadHandler extends AsyncHttpResponseHandler {
	final My_Info owner;

	MyInfoPhotoUploadHandler(My_Info owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		String sResponse = "";
		try {
			sResponse = new String(responseBody, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		this.owner.dismissProgress();
		// The toast and sendState "sendOK" (my centre reloads the profile on return) are set before
		// parsing. If the body has no "standId", they remain set, but the stored photo is not updated.
		this.owner.showToast("上传头像成功", Toast.LENGTH_SHORT);
		this.owner.sendState = "sendOK";
		Log.d("上传成功:", "上传成功");
		try {
			DefaultApplication.saveString("User_Info", "userPhoto", new JSONObject(sResponse).getString("standId"));
			this.owner.sendHeadBroadcast("OK");
			this.owner.loadHeadImage();
		} catch (JSONException e) {
			e.printStackTrace();
			this.owner.showToast("上传头像失败，请稍后再试", Toast.LENGTH_SHORT);
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		// Failure only informs the user. uploadState is left unchanged.
		this.owner.dismissProgress();
		this.owner.showToast("上传头像失败，请稍后再试", Toast.LENGTH_SHORT);
		Log.d("上传失败:", "上传失败");
	}
}
