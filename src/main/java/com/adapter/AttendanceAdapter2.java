/*
 * Binds one attendance row per JSON object, each holding a title and an absence object, into
 * recycled row views, and routes the row's button to one of two actions. getView inflates the
 * layout once per recycled view and caches its children in a holder. It then fills in the absence
 * start time, end time and position, and shows either the button or the state text. The mode
 * passed at construction picks the action: mode 8 relabels the button and AttendanceClickListener
 * then calls sendException, which shows a ResultDialog8, while any other mode calls
 * openSendResult, which starts SendResult9 for a result. Both actions send the clockId given to
 * the constructor, not values from the tapped row.
 */
package com.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralritor.R;
import com.cydenix.ui.SendResult9;
import com.ralritor.flows.ResultDialog8;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AttendanceAdapter2 extends BaseJsonAdapter {

	/**
	 * When true, the button shows on the last row only, whatever that row's clock state.
	 */
	private boolean reviewable;
	private String clockDate, clockUserId, clockId;
	/**
	 * 8 selects the review dialog on button taps; every other value opens the SendResult9 screen.
	 * Package-visible so the click listener can read it.
	 */
	int mode = 0;
	public AttendanceAdapter2(Context context, JSONArray data, boolean reviewable, String clockDate,
			String clockUserId, String clockId,int mode) {
		super(context, data);
		this.reviewable = reviewable;
		this.clockDate = clockDate;
		this.clockUserId = clockUserId;
		this.clockId = clockId;
		this.mode=mode;
	}

	/**
	 * 打开情况说明
	 */
	final void openSendResult() {
		// The payload carries the constructor's clockId and a fixed exceptionType of "0"; a
		// JSONException is only printed, so the intent still goes out with whatever keys were put.
		JSONObject jo = new JSONObject();
		try {
			jo.put("clockId", clockId);
			jo.put("exceptionType", "0");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The context must be an Activity, since it is cast to one to start SendResult9 with
		// request code 299; the JSON travels as the type9Data string extra.
		Intent intent = new Intent(context, SendResult9.class);
		Bundle bundle = new Bundle();
		bundle.putString("type9Data", jo.toString());
		intent.putExtras(bundle);
		((Activity) context).startActivityForResult(intent, 299);
	}

	/**
	 * 审核异常
	 */
	final void sendException() {
		// Same payload as openSendResult plus the clock user and date, handed as a string to
		// ResultDialog8 with the flag 1.
		JSONObject jo = new JSONObject();
		try {
			jo.put("clockId", clockId);
			jo.put("exceptionType", "0");
			jo.put("clockUserId", clockUserId);
			jo.put("clockDate", this.clockDate);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		//接着就是提示窗口
		ResultDialog8 rd8=new ResultDialog8(context, jo.toString(),1);
		rd8.showDialog();
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		try {
			// Every getString, getInt and getJSONObject below throws JSONException on a missing
			// key; the catch at the end logs it and returns the view bound only up to that point.
			JSONObject jo = (JSONObject) data.get(position);
			AttendanceHolder holder;
			// A null convertView means a fresh row: inflate it and look up each child once,
			// storing them in the holder kept as the view's tag, so recycled rows skip
			// findViewById.
			if (view == null) {
				LayoutInflater mInflater = LayoutInflater.from(context);
				view = mInflater.inflate(R.layout.adt_attendance, null);
				holder = new AttendanceHolder(this);
				holder.topLayout = (RelativeLayout) view
						.findViewById(R.id.rll_myatt_top);
				holder.lineRangeText = (TextView) view
						.findViewById(R.id.txtv_linerange);
				holder.rangeTimeText = (TextView) view
						.findViewById(R.id.txtv_rangetime);
				holder.normalLayout = (LinearLayout) view
						.findViewById(R.id.ll_normal);
				holder.unnormalLayout = (LinearLayout) view
						.findViewById(R.id.ll_unnormal);
				holder.bShensuLayout = (LinearLayout) view
						.findViewById(R.id.ll_bshensu);
				holder.eShensuLayout = (LinearLayout) view
						.findViewById(R.id.ll_eshensu);

				holder.shensuQqLayout = (LinearLayout) view
						.findViewById(R.id.ll_shensu_qq);

				holder.startShensuButton = (Button) view
						.findViewById(R.id.btn_startshensu);
				holder.endShensuButton = (Button) view
						.findViewById(R.id.btn_endshensu);
				holder.qqShensuButton = (Button) view
						.findViewById(R.id.btn_qqshensu);

				holder.workTimeText = (TextView) view
						.findViewById(R.id.txtv_worktime);
				holder.signOnTimeText = (TextView) view
						.findViewById(R.id.txtv_signontime);
				holder.signOnTimeNoteText = (TextView) view
						.findViewById(R.id.txtv_signontime_note);
				holder.positionText = (TextView) view
						.findViewById(R.id.txtv_position);
				holder.distanceText = (TextView) view
						.findViewById(R.id.txtv_distance);
				holder.leaveWorkTimeText = (TextView) view
						.findViewById(R.id.txtv_leaveworktime);
				holder.leaveTimeText = (TextView) view
						.findViewById(R.id.txtv_leavetime);
				holder.leaveTimeNoteText = (TextView) view
						.findViewById(R.id.txtv_leavetime_note);
				holder.leavePositionText = (TextView) view
						.findViewById(R.id.txtv_leaveposition);
				holder.leaveDistanceText = (TextView) view
						.findViewById(R.id.txtv_leavedistance);

				holder.shensuText = (TextView) view
						.findViewById(R.id.txtv_shensu);
				holder.lShensuText = (TextView) view
						.findViewById(R.id.txtv_lshensu);

				holder.workTimeQqText = (TextView) view
						.findViewById(R.id.txtv_worktime_qq);
				holder.leaveTimeQqText = (TextView) view
						.findViewById(R.id.txtv_leavetime_qq);
				holder.positionQqText = (TextView) view
						.findViewById(R.id.txtv_position_qq);

				holder.shensuQqText = (TextView) view
						.findViewById(R.id.txtv_shensu_qq);

				view.setTag(holder);
			}else{
				holder = (AttendanceHolder)view.getTag();
			}
			// Relabels the button for review mode.
			if (mode==8) {
				holder.qqShensuButton.setText("审核");
			}
			String title=jo.getString("title");
			holder.rangeTimeText.setText(title);
			// With one row or none the top header is hidden; the divider line above the title
			// shows on every row but the first.
			if (data.length()<=1) {
				holder.topLayout.setVisibility(View.GONE);
			}
			holder.lineRangeText.setVisibility(View.VISIBLE);
			if(position==0){
				holder.lineRangeText.setVisibility(View.GONE);
			}
			int abnormalType = jo.getInt("isAbsence");
			// Both per-end buttons and the normal layout are hidden here, so every row uses the
			// abnormal layout.
			holder.startShensuButton.setVisibility(View.GONE);
			holder.endShensuButton.setVisibility(View.GONE);
			holder.normalLayout.setVisibility(View.GONE);
			holder.unnormalLayout.setVisibility(View.VISIBLE);
			JSONObject leaveJO = jo.getJSONObject("absence");
			holder.workTimeQqText.setText(leaveJO.getString("startTime"));
			holder.leaveTimeQqText.setText(leaveJO.getString("endTime"));
			holder.positionQqText.setText(leaveJO.getString("position"));

			// By default the button shows and the state text is hidden. A non-empty clockState
			// swaps them and shows the state, with checkAdvise in brackets when present, e.g.
			// state A and advice B give "A(B)".
			holder.qqShensuButton.setVisibility(View.VISIBLE);
			holder.shensuQqLayout.setVisibility(View.GONE);
			String exName = leaveJO.getString("clockState");
			String brief = leaveJO.getString("checkAdvise");
			if (!exName.equals("")) {
				holder.qqShensuButton.setVisibility(View.GONE);
				holder.shensuQqLayout.setVisibility(View.VISIBLE);
				if (!brief.equals("")) {
					exName = exName + "(" + brief + ")";
				}
				holder.shensuQqText.setText(exName);
			}

			// This runs after the state check, so in a reviewable list the last row shows the
			// button even if it has a state, and no other row has one. With three rows, only
			// position 2 shows it.
			if (reviewable) {
				holder.qqShensuButton.setVisibility(View.GONE);
				if (position == data.length() - 1)
					holder.qqShensuButton.setVisibility(View.VISIBLE);
			}
			// A new listener per bind; it reads mode at tap time, so every row triggers the same
			// adapter-level action.
			holder.qqShensuButton
			.setOnClickListener(new AttendanceClickListener(this));
		} catch (JSONException e) {
			Log.d("考勤填充异常", e.getMessage());
			e.printStackTrace();
		}
		return view;
	}

}
