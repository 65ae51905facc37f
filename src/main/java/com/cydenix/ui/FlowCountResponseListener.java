/*
 * Handles the success callback of a request whose "data" array length is shown in
 * activity.askNumText. onResponse forwards to onFlowCountData.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * FlowCountResponseListener - 数量响应监听器
 * 
 * 这是Volley框架的响应处理类，请求成功时会被调用
 * 主要职责：
 * 1. 解析返回的数据数组
 * 2. 数组不为空时显示其数量
 * 3. 处理数据解析异常
 */
class FlowCountResponseListener implements Response.Listener<JSONObject> {

	SingleApprovedActivity activity;

	FlowCountResponseListener(SingleApprovedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		onFlowCountData(response);
	}
	/**
	 * onFlowCountData - 数量信息处理方法
	 * 
	 * 功能流程：
	 * 1. 检查服务器响应的成功状态
	 * 2. 解析返回的数据数组
	 * 3. 更新数量显示
	 * 
	 * @param response 服务器返回的JSON响应
	 */

	public void onFlowCountData(JSONObject response) {
		try {
			String success = response.getString("success");
			if (success.equals("true")) {
				JSONArray values = response.getJSONArray("data");
				// The number shown is the element count, not a field value: a data array of 3
				// elements shows "3".
				int askNum = values.length();
				// With zero elements the text view is left untouched, so a count shown earlier
				// stays visible.
				if (askNum > 0) {
					activity.askNumText.setText(askNum + "");
					activity.askNumText.setVisibility(View.VISIBLE);
				}
			} else {
				// A failed status shows the server message as a short toast; parse errors show a
				// long toast instead.
				String message = response.getString("message");
				activity.showToast(message, Toast.LENGTH_SHORT);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			activity.showToast("加载数据失败，请联系管理员!", Toast.LENGTH_LONG);
		}
	}
}
