/*
 * Handles the shift reply for SignOn. On success it sets unusedFlag to true and copies the office
 * latitude, longitude, start and end times and the allowed range into SignOn as strings. It also
 * labels the sign button according to isMorningClock. A false success flag sets unusedFlag to
 * false and shows the server's message.
 */
package com.cydenix.ui;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取打卡班次信息回调
 */
 class SignOnInfoListener implements Response.Listener<JSONObject>{

	final SignOn signOn;
	SignOnInfoListener(SignOn signOn){
		this.signOn=signOn;
	}

	@Override
	public void onResponse(JSONObject arg0) {
		handleSignOnResponse(arg0);
	}

	public void handleSignOnResponse(JSONObject response){
		Log.d("查询班次数据", response.toString());
		signOn.dismissProgress();
		try {
			if(response.getString("success").equals("true")){
				signOn.unusedFlag=true;		//变为成功标志
				JSONObject json=response.getJSONObject("data");
				signOn.officeLatitude=json.getString("latitude");
				signOn.officeLongitude=json.getString("longitude");
				signOn.startTime=json.getString("startTime");
				signOn.endTime=json.getString("endTime");
				signOn.officeRange=json.getString("errorRange");
				// isMorningClock is read with getBoolean, so a missing or non-boolean value goes
				// to the catch block.
				signOn.clockedIn=json.getBoolean("isMorningClock");
			
				if(signOn.clockedIn==false){
					signOn.signOnButton.setText("签到");
				}
				else{
					signOn.signOnButton.setText("签退");
				}
				
			}else{
				signOn.unusedFlag=false;
				signOn.showToast(response.getString("message"), Toast.LENGTH_SHORT);
			}				
		} catch (JSONException e) {
			e.printStackTrace();
			signOn.showToast("打卡班次数据加载失败，请联系管理员!", Toast.LENGTH_LONG);
		}
	}
}
