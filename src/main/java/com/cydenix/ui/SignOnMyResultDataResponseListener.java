/*
 * Handles the reply for one person's attendance on a chosen day. When "success" is "true", an
 * empty data array or two empty clock times open the absence page through openQueQinPage.
 * Otherwise it computes the day state from selectedType and opens My_Attendance with the user id,
 * the reformatted clockDate, a title and openType 0. A "success" other than "true" leads to
 * nothing beyond dismissing progress. JSON errors show a toast.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.android.volley.Response;
import com.util.DateUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的考勤初始化响应处理器，处理服务器反馈的结果
 * 
 * 
 */
class SignOnMyResultDataResponseListener implements Response.Listener<JSONObject> {
	
	final SignOn_MyResult signOnMyResult;
	
	SignOnMyResultDataResponseListener(SignOn_MyResult activity) {
		this.signOnMyResult = activity;
	}

	public void handleMyAttendanceResponse(JSONObject response){

		JSONArray data;

		// Progress is dismissed before parsing, so it also closes on every failure path.
		signOnMyResult.dismissProgress();
		try {
			String success = response.getString("success");

			if (success.equals("true")) {
				// 成功初始化
				data = response.getJSONArray("data");
				if (data.length() <= 0) {
					// 无考勤记录
					signOnMyResult.openQueQinPage();
				} else {
					// 有考勤记录
					JSONObject dataObj = data.getJSONObject(0);
					JSONObject startObj = dataObj.getJSONObject("start");
					JSONObject endObj = dataObj.getJSONObject("end");
					//取得两个考勤的服务器端打卡时间
					String signRealTime=startObj.getString("clockTime");
					String leaveRealTime=endObj.getString("clockTime");
					//若上下班均未打过卡,启动缺勤页面
					if (signRealTime.equals("")&&leaveRealTime.equals("")) {
						signOnMyResult.openQueQinPage();
					} else {
						// 打开"我的考勤"页面
						signOnMyResult.monthOffset = signOnMyResult.findDayState(Integer.valueOf(signOnMyResult.selectedType));

						Intent intent = new Intent(signOnMyResult, My_Attendance.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						Bundle bundle = new Bundle();
						bundle.putInt("att_type", signOnMyResult.monthOffset);
						bundle.putString("subUserId", signOnMyResult.clockUserId);
						// date yyyy-MM-dd -> yyyy年MM月dd日
						String datanew = DateUtils.convertFormat(signOnMyResult.clockDate, "yyyy-MM-dd", "yyyy年MM月dd日");
						bundle.putString("att_date", datanew);
						bundle.putString("maintitle", "我的考勤");
						bundle.putInt("openType", 0);
						intent.putExtras(bundle);
						signOnMyResult.startActivity(intent);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// A missing "start", "end" or "clockTime" key ends here with a toast.
			signOnMyResult.showToast("初始化失败，请联系管理员!", Toast.LENGTH_SHORT);
		}
		
	}
	
	
	@Override
	public void onResponse(JSONObject response) {
		handleMyAttendanceResponse(response);
	}
	
}
