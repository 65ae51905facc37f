/*
 * Binds a list of attendance periods, one JSON object per row, to the adt_userclock layout, with
 * the start and end halves of each row built the same way. For each row, getView reads
 * canClockTime and the start and end objects and decides from them which clock and appeal buttons,
 * times, notes and review-status texts show. It then attaches new ClockClickListener instances
 * that carry this adapter and the row's values. Views are inflated once and reused through a
 * ClockHolder stored in the view tag, so every visibility, background and enabled state is set
 * again on each call rather than only when it changes.
 */
package com.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralritor.R;
import com.util.DateUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClockAdapter extends BaseJsonAdapter{

	/**
	 * Handler supplied by the caller; getView never reads it, but the click listeners are given
	 * this adapter.
	 */
	Handler handler;
	public ClockAdapter(Context context, JSONArray data,Handler handler) {
		super(context, data);
		this.handler=handler;
	}

	/**
	 * A JSONException from a missing key or a wrong type stops binding at that point and is
	 * printed, and the view is returned as far as it was bound.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		try {
			JSONObject data=(JSONObject) this.data.get(position);

			ClockHolder holder;
			if(convertView!=null){
				holder=(ClockHolder)convertView.getTag();
			}
			else{
				// A new row is inflated without a parent, its views are looked up once into a
				// ClockHolder, and the holder is stored as the tag that the reuse branch above
				// reads back.
				convertView=LayoutInflater.from(context).inflate(R.layout.adt_userclock,null);
	
				holder=new ClockHolder(this);
				holder.clockTimesLayout = (RelativeLayout) convertView.findViewById(R.id.rll_clocktimes);
				holder.clockTimesText = (TextView) convertView.findViewById(R.id.txtv_clocktimes);
				holder.startLayout = (RelativeLayout) convertView.findViewById(R.id.rll_start);
				holder.endLayout = (RelativeLayout) convertView.findViewById(R.id.rll_end);
				holder.periodText = (TextView) convertView.findViewById(R.id.txtv_clocktimes);
				holder.alarmTimeText = (TextView) convertView.findViewById(R.id.txtv_alramclocktimes);
				holder.startTimeText = (TextView) convertView.findViewById(R.id.txtv_startTimes);
				holder.startClockTimeText = (TextView) convertView.findViewById(R.id.txtv_startClockTimes);
				holder.startStateText = (TextView) convertView.findViewById(R.id.txtv_startState);
				holder.startSendStateText = (TextView) convertView.findViewById(R.id.txtv_startSendState);
				holder.endTimeText = (TextView) convertView.findViewById(R.id.txtv_endTimes);
				holder.endClockTimeText = (TextView) convertView.findViewById(R.id.txtv_endClockTimes);
				holder.endStateText = (TextView) convertView.findViewById(R.id.txtv_endState);
				holder.endSendStateText = (TextView) convertView.findViewById(R.id.txtv_endSendState);
				holder.startClockButton = (Button) convertView.findViewById(R.id.btn_startClock);
				holder.startAppealButton = (Button) convertView.findViewById(R.id.btn_startShensu);
				holder.endClockButton = (Button) convertView.findViewById(R.id.btn_endClock);
				holder.endAppealButton = (Button) convertView.findViewById(R.id.btn_endShensu);
				
				convertView.setTag(holder);
			}
			
			// These are reset to visible first because a recycled view may still be hidden from an
			// earlier row; the period header is then hidden only when the data holds exactly one
			// period.
			holder.clockTimesLayout.setVisibility(View.VISIBLE);
			holder.clockTimesText.setVisibility(View.VISIBLE);
			if(this.data.length()==1){
				holder.clockTimesLayout.setVisibility(View.GONE);
				holder.clockTimesText.setVisibility(View.GONE);
			}
			
			// The period label is one-based, so position 0 shows the label followed by 1.
			holder.periodText.setText("考勤时段"+(position+1));
			
			String canClockTime=data.getString("canClockTime");
			//日期未到，不可打卡
			holder.startClockButton.setBackgroundResource(R.drawable.button_background);
			holder.endClockButton.setBackgroundResource(R.drawable.button_background);
			holder.startClockButton.setEnabled(true);
			holder.endClockButton.setEnabled(true);
			String alarmText;
			// A non-empty canClockTime disables both clock buttons and sets the hint to that time
			// plus a suffix. An empty one leaves the hint as the empty string.
			if(!canClockTime.equals("")){
				alarmText =canClockTime+"后才可以打卡";
				holder.startClockButton.setBackgroundResource(R.drawable.regist_background);
				holder.endClockButton.setBackgroundResource(R.drawable.regist_background);
				holder.startClockButton.setEnabled(false);
				holder.endClockButton.setEnabled(false);
			} else {
				alarmText =canClockTime;
			}
			// Re-enables both buttons when compare returns 1 for now against today plus
			// canClockTime, e.g. "08:30" becomes "yyyy-MM-dd 08:30:00"; the hint text stays.
			if(1==DateUtils.compare(DateUtils. formatNow("yyyy-MM-dd HH:mm:ss"), DateUtils. formatNow("yyyy-MM-dd")+" "+canClockTime+":00", "yyyy-MM-dd HH:mm:ss")){
				holder.startClockButton.setBackgroundResource(R.drawable.button_background);
				holder.endClockButton.setBackgroundResource(R.drawable.button_background);
				holder.startClockButton.setEnabled(true);
				holder.endClockButton.setEnabled(true);
			}
				
			holder.alarmTimeText.setText(alarmText);
			
			//上班
			JSONObject start=data.getJSONObject("start");
			holder.startTimeText.setText("上班："+start.getString("setTime"));
			
			String clockTime = start.getString("clockTime");
			String description = start.getString("clockDescription");
			//打卡情况
			holder.startClockTimeText.setText(clockTime+" 已签到");	
			// An empty clockTime hides the clocked-time text and the note area and shows the clock
			// button. Otherwise the time shows, the button hides, and the note area shows only
			// when clockDescription is non-empty.
			if(clockTime.equals("")){
				holder.startClockTimeText.setVisibility(View.GONE);
				holder.startClockButton.setVisibility(View.VISIBLE);
				holder.startLayout.setVisibility(View.GONE);
			}
			else {
				holder.startClockTimeText.setVisibility(View.VISIBLE);
				holder.startClockButton.setVisibility(View.GONE);
				holder.startLayout.setVisibility(View.VISIBLE);
				if (description.equals("")) {
					holder.startLayout.setVisibility(View.GONE);
				}
			}
			
			//打卡情况-备注
			holder.startStateText.setText(description);	
			//打卡情况-申诉情况
			String isState = start.getString("isState");
			String checkFlag = start.getString("checkFlag");
			// isState "1" hides the appeal button and shows the status text, with one label for
			// checkFlag "1", another for "0" and a third for any other value. Any other isState
			// hides the status text and shows the appeal button.
			if(isState.equals("1")){
				holder.startSendStateText.setVisibility(View.VISIBLE);
				holder.startAppealButton.setVisibility(View.GONE);
				if(checkFlag.equals("1")){
					holder.startSendStateText.setText("审核通过");
				}
				else if(checkFlag.equals("0")){
					holder.startSendStateText.setText("审核未通过");
				}
				else {
					holder.startSendStateText.setText("已提交申诉");
				}
			}
			else {
				holder.startSendStateText.setVisibility(View.GONE);
				holder.startAppealButton.setVisibility(View.VISIBLE);
			}
			// Read after the display steps so that it is handed to the start clock and start
			// appeal listeners below.
			String clockId = start.getString("clockId");
			
			//下班
			JSONObject end=data.getJSONObject("end");
			// The end half mirrors the start half, using the end object and the end views, and the
			// same branches on clockTime, clockDescription, isState and checkFlag.
			holder.endTimeText.setText("下班："+end.getString("setTime"));
			
			String endclockTime = end.getString("clockTime");
			String enddescription = end.getString("clockDescription");
			//打卡情况
			holder.endClockTimeText.setText(endclockTime+" 已签退");				
			if(endclockTime.equals("")){
				holder.endClockTimeText.setVisibility(View.GONE);
				holder.endClockButton.setVisibility(View.VISIBLE);
				holder.endLayout.setVisibility(View.GONE);
			}
			else {
				holder.endClockTimeText.setVisibility(View.VISIBLE);
				holder.endClockButton.setVisibility(View.GONE);
				holder.endLayout.setVisibility(View.VISIBLE);
				if (enddescription.equals("")) {
					holder.endLayout.setVisibility(View.GONE);
				}
			}
			
			//打卡情况-备注
			holder.endStateText.setText(enddescription);	
			//打卡情况-申诉情况
			String endisState = end.getString("isState");
			String endcheckFlag = end.getString("checkFlag");			
			if(endisState.equals("1")){
				holder.endSendStateText.setVisibility(View.VISIBLE);
				holder.endAppealButton.setVisibility(View.GONE);
				if(endcheckFlag.equals("1")){
					holder.endSendStateText.setText("审核通过");
				}
				else if(endcheckFlag.equals("0")){
					holder.endSendStateText.setText("审核未通过");
				}
				else {
					holder.endSendStateText.setText("已提交申诉");
				}
			}
			else {
				holder.endSendStateText.setVisibility(View.GONE);
				holder.endAppealButton.setVisibility(View.VISIBLE);

			}
			String endclockId = end.getString("clockId");
	
			//单项点击
			String startTime = start.getString("setTime");
			String endTime = end.getString("setTime");
			holder.startClockButton.setOnClickListener(new ClockClickListener(this, 0,startTime,endTime,clockId,"",0,canClockTime));				
			holder.endClockButton.setOnClickListener(new ClockClickListener(this, 1,startTime,endTime,endclockId,clockTime,0,canClockTime));		
			
			holder.startAppealButton.setOnClickListener(new ClockClickListener(this, 2,startTime,endTime,clockId,"",2,canClockTime));
			holder.endAppealButton.setOnClickListener(new ClockClickListener(this, 3,startTime,endTime,endclockId,"",3,canClockTime));
		} catch (JSONException e) {
		e.printStackTrace();
		}
	
		return convertView;
	}
}
