/*
 * Handles the success callback of the save request; onResponse forwards to onSaveData. That method
 * closes the progress dialog, then either finishes the activity with a result or shows the
 * server's message.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class SaveResponseListener implements Response.Listener<JSONObject> {

	SingleApprovedActivity activity;

	SaveResponseListener(SingleApprovedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		onSaveData(response);
	}

	/**
	 * onSaveData - 保存数据处理方法
	 * 
	 * 功能流程：
	 * 1. 关闭进度对话框
	 * 2. 检查服务器响应的成功状态
	 * 3. 显示保存成功或失败提示
	 * 4. 成功时记录发送状态并调用finishWithResult()
	 * 
	 * @param response 服务器返回的保存结果响应
	 */
	public void onSaveData(JSONObject response) {
		activity.dismissProgress();
		try {
			boolean success = response.getString("success").equals("true");
			if (success) {
				activity.showToast("保存 成功", Toast.LENGTH_SHORT);
				// 记录发送成功状态
				activity.sendState = "sendOK";
				// sendState is set to "sendOK" before this call, so finishWithResult sees the
				// success state.
				activity.finishWithResult();
			} else {
				// A missing "message" key throws and falls to the generic toast in the catch
				// block.
				String message = response.getString("message");
				activity.showToast(message, Toast.LENGTH_SHORT);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			activity.showToast("保存出错，请联系管理员", Toast.LENGTH_SHORT);
		}
	}
}
