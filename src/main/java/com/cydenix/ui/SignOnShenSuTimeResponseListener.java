/*
 * Fills SignOnShenSu's detail view for one attendance day. The data comes from the first entry's
 * "start" (clock-in) and "end" (clock-out) records: real and set times, notes, positions and
 * distances. The handler then picks which of three layouts is visible: normal, abnormal or loss.
 * An empty array sets noDataFlag and shows the no-data message; a "success" other than "true"
 * shows the server message. Any missing key raises a JSONException, which ends in a failure toast
 * after views may already be partly filled.
 */
package com.cydenix.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.ralritor.R;
import com.util.DateUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 考勤数据加载响应监听器
 * 
 */
class SignOnShenSuTimeResponseListener implements Response.Listener<JSONObject> {
	
	final SignOnShenSu signOnShenSu;
	
	SignOnShenSuTimeResponseListener(SignOnShenSu activity) {
		this.signOnShenSu = activity;
	}

	public void handleTimeResponse(JSONObject response){

		String signOnTimeNote, leaveTimeNote, signOnSetTime, leaveSetTime;
		String signOnRealTime,leaveRealTime;
		signOnShenSu.dismissProgress();
		try {
			JSONArray dataArr;
			String success = response.getString("success");
			if (success.equals("true")) {
				dataArr = response.getJSONArray("data");

				if (dataArr.length() > 0) {
					// 有值，更新UI
					JSONObject dataObj = dataArr.getJSONObject(0);
					JSONObject startObj = dataObj.getJSONObject("start");
					JSONObject endObj = dataObj.getJSONObject("end");
					
					// An empty clockTime means no punch, and the layout rules below depend on it.
					signOnRealTime=startObj.getString("clockTime");
					leaveRealTime=endObj.getString("clockTime");
					
					// 上班考勤时间
					signOnSetTime = startObj.getString("setTime");
					signOnShenSu.signOnTimeView.setText(signOnRealTime);
					signOnShenSu.workTimeView.setText(signOnSetTime);
					
					// 上班考勤备注时间
					signOnTimeNote = startObj.getString("cloclDescription");
					// A non-empty note is wrapped in parentheses and its view made visible, so
					// "late" shows as "(late)". An empty note leaves the view's visibility
					// unchanged but still sets empty text.
					if (!signOnTimeNote.equals("")) {
						signOnTimeNote = "(" + signOnTimeNote + ")";
						signOnShenSu.signOnTimeNoteView.setVisibility(View.VISIBLE);
					}
					signOnShenSu.signOnTimeNoteView.setText(signOnTimeNote);

					// 上班位置 + 距离
					String signlocation = startObj.getString("position");
					signOnShenSu.positionView.setText(signlocation);
					String signRange = startObj.getString("range");
					signOnShenSu.distanceView.setText(signRange);
					// The range description is trimmed, so whitespace-only text counts as no
					// description.
					String signRangeDes = startObj.getString("rangeDescription").trim();
					
					// Any clock-in range description turns the distance text red.
					if(!signRangeDes.equals("")){
						signOnShenSu.distanceView.setTextColor(Color.RED);
					}
					
					// 下班考勤时间
					leaveSetTime = endObj.getString("setTime");
					
					signOnShenSu.leaveWorkTimeView.setText(leaveSetTime);
					signOnShenSu.leaveTimeView.setText(leaveRealTime);

					// 下班考勤备注时间
					leaveTimeNote = endObj.getString("cloclDescription");
					if (!leaveTimeNote.equals("")) {
						leaveTimeNote = "(" + leaveTimeNote + ")";
						signOnShenSu.leaveTimeNoteView.setVisibility(View.VISIBLE);
					}
					signOnShenSu.leaveTimeNoteView.setText(leaveTimeNote);

					// 下班位置 + 距离
					String leaveLocation = endObj.getString("position");
					signOnShenSu.leavePositionView.setText(leaveLocation);
					String leaveRange = endObj.getString("range");
					signOnShenSu.leaveDistanceView.setText(leaveRange);
					String leaveRangeDes = endObj.getString("rangeDescription");
					
					// A non-empty clock-out range description likewise turns the clock-out
					// distance red.
					if(!leaveRangeDes.equals("")){
						signOnShenSu.leaveDistanceView.setTextColor(Color.RED);
					}
					
					//正常模块显示
					signOnShenSu.normalLayout.setVisibility(View.VISIBLE);
					//异常模块隐藏
					signOnShenSu.unnormalLayout.setVisibility(View.GONE);
					//丢失模块隐藏
					signOnShenSu.lossLayout.setVisibility(View.GONE);
					
					//若不符合正常条件则显示异常模块
					String realLeaveTime =  DateUtils.formatNow("yyyy-MM-dd") + " " + endObj.getString("setTime");
					String realSystemTime = DateUtils.formatNow("yyyy-MM-dd HH:mm:ss");
					
					
					// Compares the end of the attendance day with the start of today. For the day
					// before today, 23:59:59 falls before today's 00:00:00 and r is -1; for today,
					// 23:59:59 falls after 00:00:00, so r is not -1.
					int r = DateUtils.compare(DateUtils.convertFormat(signOnShenSu.clockDate, "yyyy年MM月dd日", "yyyy-MM-dd")+" 23:59:59", DateUtils.formatNow("yyyy-MM-dd")+" 00:00:00", "yyyy-MM-dd HH:mm:ss");
					
					if( r == -1){
						// 考勤日期早于今天
						if(!signOnRealTime.equals("") && !leaveRealTime.equals("") && signOnTimeNote.equals("") && leaveTimeNote.equals("")
								&& signRangeDes.equals("") && leaveRangeDes.equals("")){
								
						}else{
							signOnShenSu.normalLayout.setVisibility(View.GONE);
							signOnShenSu.unnormalLayout.setVisibility(View.VISIBLE);
						}
					}else{
						// 上班未打卡或有异常，或下班未打卡且已过下班时间，显示异常模块
						if(signOnRealTime.equals("") || !signRangeDes.equals("") || !signOnTimeNote.equals("")
								|| leaveRealTime.equals("") && DateUtils.compare(realSystemTime, realLeaveTime, "yyyy-MM-dd HH:mm:ss") == 1){
							signOnShenSu.normalLayout.setVisibility(View.GONE);
							signOnShenSu.unnormalLayout.setVisibility(View.VISIBLE);
						}
					}
				     
					//若上下班都未打卡显示丢失打卡模块
					if(signOnRealTime.equals("") && leaveRealTime.equals("")){
						signOnShenSu.normalLayout.setVisibility(View.GONE);
						signOnShenSu.unnormalLayout.setVisibility(View.GONE);
						signOnShenSu.lossLayout.setVisibility(View.VISIBLE);
					}
				} else {

					// 无值
					signOnShenSu.noDataFlag = 1;
					SignOnShenSu.showNoDataMessage(signOnShenSu, signOnShenSu.getResources().getString(R.string.loading_nodata));
				}
			} else {
				// Failures reported by the server use a long toast, so the message stays on screen
				// longer.
				signOnShenSu.showToast(response.getString("message"), Toast.LENGTH_LONG);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			signOnShenSu.showToast("加载数据失败，请联系管理员!", Toast.LENGTH_SHORT);
		}
	
	}
	@Override
	public void onResponse(JSONObject response) {
		handleTimeResponse(response);
	}
	
}
