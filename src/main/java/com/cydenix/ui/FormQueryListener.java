/*
 * Parses the form-definition response and either builds the form or reports why it cannot. A
 * "success" of "true" with a non-empty "data" array and a non-empty "fileds" array in its first
 * element stores processDefinitionId, shows the scroll view and calls buildFormItems.
 */
package com.cydenix.ui;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询表单数据成功接口监听器
 */
class FormQueryListener implements Response.Listener {
	final LeaveRequest leaveRequest;

	FormQueryListener(LeaveRequest leaveRequest) {
		this.leaveRequest = leaveRequest;
	}

	public void handleQueryResult(JSONObject response) {
		Log.e("查询控件数据： ", response.toString());
		// The progress is dismissed before parsing, so it closes whether parsing succeeds or
		// fails.
		leaveRequest.dismissProgress();
		try {
			String success = response.getString("success");
			if (success.equals("true")) {
				JSONArray jArray = response.getJSONArray("data");
				if (jArray.length() > 0) {
					JSONObject object = jArray.getJSONObject(0);// 表单数据
					// formItems is assigned before the length check, so an empty array stays
					// stored. Example: {"success":"true","data":[{"fileds":[]}]} ends with
					// errorType 1 and the admin message.
					leaveRequest.formItems = object.getJSONArray("fileds");// 表单项
					if (leaveRequest.formItems.length() <= 0) {
						leaveRequest.errorType = 1;
						leaveRequest.showNoDataMessage("表单项错误，请联系管理员");
						return;
					}
					leaveRequest.processDefinitionId = object.getString("processDefinitionId");
					leaveRequest.mainScrollView.setVisibility(View.VISIBLE);
					leaveRequest.buildFormItems(leaveRequest.formItems);// 编辑表单项
				} else {
					leaveRequest.errorType = 1;
					leaveRequest.showNoDataMessage("表单项错误，请联系管理员");
				}
			} else {
				// A non-"true" success shows the server's "message"; errorType is not touched
				// here.
				leaveRequest.showToast(response.getString("message"),Toast.LENGTH_SHORT);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			leaveRequest.showToast("加载失败，请联系管理员!", Toast.LENGTH_SHORT);
		}
	}

	@Override
	public void onResponse(Object response) {
		// The raw Response.Listener hands over an Object, so this cast requires the request to
		// deliver a JSONObject.
		handleQueryResult((JSONObject) response);
	}
}
