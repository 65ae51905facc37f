/*
 * Handles the success callback of the my-attendance request; onResponse forwards to
 * onAttendanceData. That method closes the progress dialog, then either shows the no-data view or
 * passes the data array to activity.applyData.
 */
package com.cydenix.ui;

import android.util.Log;

import com.android.volley.Response;
import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * AttendanceLoadListener - 考勤数据加载响应监听器
 * 
 * 设计思路：
 * 1. 处理Volley请求成功后的数据解析和界面更新
 * 2. 根据数据结果显示不同的界面状态
 * 3. 处理数据为空和解析错误的情况
 * 
 * 业务逻辑：
 * - 解析服务器返回的考勤数据JSON
 * - 如果数据为空则显示无数据提示
 * - 如果数据有效则应用到界面显示
 * - 解析异常时显示错误提示
 */
class AttendanceLoadListener implements Response.Listener<JSONObject> {
	SignOn_MyResult activity;

	AttendanceLoadListener(SignOn_MyResult activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		onAttendanceData(response);
	}

	public void onAttendanceData(JSONObject json) {
		Log.d("我的考勤数据", json.toString());
		activity.dismissProgress(); // 关闭进度对话框

		// If "success" is anything other than "true", nothing more happens. The progress dialog is
		// already closed and the view is left as it was.
		try {
			// 检查服务器返回的成功状态
			if (json.getString("success").equals("true")) {
				// 解析考勤数据数组
				JSONArray data = json.getJSONArray("data");

				// 根据数据长度决定显示什么内容
				if (data.length() <= 0) {
					// 数据为空，显示无数据提示
					activity.loadState = 1;
					// Empty data sets loadState to 1, while AttendanceErrorListener resets it to 0
					// on network failure.
					activity.showEmptyView(activity.getResources().getString(
							R.string.loading_nodata));
				} else {
					// 数据有效，应用到界面显示
					activity.applyData(data);
				}
			}

		} catch (JSONException e) {
			// JSON解析异常，显示错误提示
			e.printStackTrace();
			// Parse failures are reported through the activity's broadcast method instead of the
			// empty view.
			activity.sendMessageBroadcast("加载数据失败，请联系管理员!");
		}
	}
}
