/*
 * Handles the JSON reply to a Regist request and picks the next screen by openType. When success
 * is "true", it saves the phone number in User_Info. openType 0 then goes to RegistDetail. Any
 * other openType saves a fixed user id and three power flags, posts the phone number to the
 * experience-save URL and opens MainActivity. Other replies show the server's message.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;
import com.ralritor.net.ApiUrls;
import com.ralritor.R;
import com.qcremote.DefaultApplication;
import com.ralritor.net2.FormPostRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class RegistLoginListener implements Response.Listener<JSONObject> {
	final Regist activity;
	
	RegistLoginListener(Regist activity) {
		this.activity = activity;
	}

	public void handleResponse(JSONObject response) {
		activity.dismissProgress();
		try {
			if (response.getString("success").equals("true")) {
				DefaultApplication.saveString("User_Info", "userphone",
						activity.phoneNumber);
				// 判断跳转的页面
				Intent intent;
				// openType 0 is the same value for which RegistSubmitClick calls checkPhoneNumber
				// first; that path ends in RegistDetail.
				if (activity.openType == 0) {
					intent = new Intent(activity, RegistDetail.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				} else {
					// These saves happen before MainActivity starts, so the values are already
					// stored when it opens.
					DefaultApplication.saveString("User_Info", "userId",
							"402880994df5adb7014dfae720bd0036");
					// 保存权限信息
					DefaultApplication.saveString("User_Power", "isLeader",
							"1");
					DefaultApplication.saveString("User_Power", "coStandard",
							"1");
					DefaultApplication.saveString("User_Power", "modifyUp",
							"1");

					// 保存体验中信息
					Map<String, String> map = new HashMap<String, String>();
					map.put("phoneNumber", activity.phoneNumber);
					activity.showLoading(activity.getResources().getString(
							R.string.loading_info), true);
					FormPostRequest request = new FormPostRequest(
							ApiUrls.saveBusUserExperienceUrl,
							activity.codeImageListener, activity.codeImageErrorListener,
							map);
					request.setRetryPolicy(DefaultApplication.retryPolicy);
					// The experience-save post is queued without waiting for its reply;
					// MainActivity starts at once, and the reply goes to the codeImage listeners.
					activity.requestQueue.add(request);
					
					intent = new Intent(activity, MainActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				}
				activity.startActivity(intent);
			} else {
				activity.showToast(response.getString("message"), Toast.LENGTH_SHORT);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			activity.showToast("验证妈验证出错，请联系管理员", Toast.LENGTH_SHORT);
		}

	}

	@Override
	public void onResponse(JSONObject response) {
		handleResponse(response);
	}
}
