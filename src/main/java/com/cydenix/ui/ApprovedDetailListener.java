/*
 * Handles the success callback of the approval detail request; onResponse forwards to
 * onApprovedData. On a "true" status it takes the first data element, stores its title and
 * "fileds" array on the activity, shows the scroll view, calls parseDetail and then renderForm. It
 * may then reveal a major-control row and a location row. Each of these sets
 * activity.hasAttachments, which HistoryTabClickListener reads to decide whether to show its
 * no-data layout. A failed status or any JSON error hides the content and greys out and disables
 * the audit, delete and reply controls.
 */
package com.cydenix.ui;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ApprovedDetailListener - 审批详情响应监听器
 * 
 * 这是Volley框架的响应处理类，当服务器返回成功数据时会被调用
 * 主要职责：
 * 1. 解析服务器返回的JSON数据
 * 2. 更新UI界面显示
 * 3. 处理数据解析异常
 */
class ApprovedDetailListener implements Response.Listener<JSONObject> {

	SingleApprovedActivity activity;

	ApprovedDetailListener(SingleApprovedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		onApprovedData(response);
	}

	/**
	 * onApprovedData - 审核信息处理方法
	 * 
	 * 功能流程：
	 * 1. 关闭进度对话框并记录接收到的数据
	 * 2. 检查服务器响应的成功状态
	 * 3. 解析返回的JSON数组数据
	 * 4. 提取表单标题和表单项
	 * 5. 处理位置信息和重要控制信息
	 * 6. 更新界面显示
	 * 
	 * @param response 服务器返回的JSON响应
	 */
	public void onApprovedData(JSONObject response) {
		// 关闭进度对话框并记录接收到的数据
		activity.dismissProgress();
		// Logs the whole response at error level on every call, including successful ones.
		Log.e(SingleApprovedActivity.TAG, response.toString());
		try {
			// 检查服务器响应的成功状态
			String success = response.getString("success");
			// A missing "success" key throws JSONException and ends in the catch block below.
			if ("true".equals(success)) {
				// 解析返回的JSON数组数据
				JSONArray jsonArray = response.getJSONArray("data");
				// 如果数据数组不为空
				if (jsonArray.length() > 0) {
					// 解析JSON数组数据
					JSONArray data = response.getJSONArray("data");
					// 如果数据数组为空，显示错误信息
					if (data.length() <= 0) {
						activity.loadState = 1;
						activity.showLoading("填写项错误，请联系管理员");
					} else {// 如果数据数组不为空，解析表单信息
						// 取出详情数据对象并解析表单信息
						JSONObject detailJson = data.getJSONObject(0);
						// 提取表单标题
						activity.title_str = detailJson
								.getString("title");
						// An empty item array counts as a load error, the same as an empty data
						// array.
						activity.formfields = detailJson
								.getJSONArray("fileds");
						// Setting loadState to 1 makes RetryClickListener ignore later retry
						// clicks.
						if (activity.formfields.length() <= 0) {
							activity.loadState = 1;
							activity.showLoading("填写项错误，请联系管理员");
						} else {
							activity.mainScroll.setVisibility(View.VISIBLE);
							// parseDetail receives the raw detail object, and renderForm runs only
							// after it, using the title and fields stored just above.
							activity.parseDetail(detailJson);

							activity.renderForm();

							// A missing "mar" object, or a missing key inside it, throws after the
							// form is already rendered. The catch block then hides the scroll view
							// again.
							JSONObject majorObj = detailJson
									.getJSONObject("mar");
							String majorctlName = majorObj
									.getString("majorctlName");
							final String majorctlId = majorObj
									.getString("majorctlId");
							// Both strings must be non-empty before the row is shown and made
							// clickable with majorctlId.
							if (!majorctlName.equals("")
									&& !majorctlId.equals("")) {
								activity.hasAttachments = true;
								activity.importantControlName
										.setText(majorctlName);
								activity.importantControlLayout
										.setVisibility(View.VISIBLE);
								activity.importantControlLayout
										.setOnClickListener(new MajorCtlClickListener(this,
												majorctlId));
							}
							// Location is optional; a missing "location" key skips this block
							// without error.
							if (detailJson.has("location")) {
								JSONObject locationObj = detailJson
										.getJSONObject("location");
								// The empty defaults mean that if any of the three keys is
								// missing, the non-empty check below fails and the row stays
								// hidden.
								String longitude = "";
								String latitude = "";
								String position = "";
								if (locationObj.has("longitude")
										&& locationObj.has("latitude")
										&& locationObj.has("position")) {
									longitude = locationObj
											.getString("longitude");
									latitude = locationObj
											.getString("latitude");
									position = locationObj
											.getString("position");
								}
								if (!longitude.equals("")
										&& !latitude.equals("")
										&& !position.equals("")) {
									activity.hasAttachments = true;
									activity.locationText.setText("位置： "
											+ position);
									activity.locationLayout
											.setVisibility(View.VISIBLE);
									// The listener keeps these three strings and passes them to
									// the map screen on click.
									activity.locationLayout
											.setOnClickListener(new LocationClickListener2(this, longitude,
													latitude, position));
								}
							}
							// The title is read again from detailJson; it is the same value as
							// title_str.
							activity.mainTitle.setText(detailJson
									.getString("title"));
						}
					}
				} else {
					activity.loadState = 1;
					activity.showLoading("填写项错误，请联系管理员");
				}
			} else {
				// The server reported failure, so its "message" is shown and the item becomes
				// read-only. The scroll view is hidden, and the three action layouts are disabled
				// with their text and icons tinted #666666.
				String message = response.getString("message");
				activity.showToast(message, Toast.LENGTH_SHORT);
				activity.mainScroll.setVisibility(View.INVISIBLE);
				activity.auditLayout.setEnabled(false);
				activity.auditButton.setTextColor(Color.parseColor("#666666"));
				activity.auditImage
						.setColorFilter(Color.parseColor("#666666"));
				activity.deleteLayout.setEnabled(false);
				activity.deleteButton
						.setTextColor(Color.parseColor("#666666"));
				activity.deleteImage.setColorFilter(Color
						.parseColor("#666666"));
				activity.replyLayout.setEnabled(false);
				activity.replyButton.setTextColor(Color.parseColor("#666666"));
				activity.replyImage
						.setColorFilter(Color.parseColor("#666666"));
			}
		} catch (JSONException e) {
			// Any missing key above, including after rendering, ends here. The result is the same
			// greyed, disabled state as a server failure, with a generic toast.
			e.printStackTrace();
			Log.e(SingleApprovedActivity.TAG, "解析异常: " + e.getMessage());
			activity.showToast("数据出错", Toast.LENGTH_SHORT);
			activity.mainScroll.setVisibility(View.INVISIBLE);
			activity.auditLayout.setEnabled(false);
			activity.auditButton.setTextColor(Color.parseColor("#666666"));
			activity.auditImage.setColorFilter(Color.parseColor("#666666"));
			activity.deleteLayout.setEnabled(false);
			activity.deleteButton.setTextColor(Color.parseColor("#666666"));
			activity.deleteImage.setColorFilter(Color.parseColor("#666666"));
			activity.replyLayout.setEnabled(false);
			activity.replyButton.setTextColor(Color.parseColor("#666666"));
			activity.replyImage.setColorFilter(Color.parseColor("#666666"));
		}
	}
}
