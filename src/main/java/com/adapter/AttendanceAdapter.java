/*
 * Builds one list row per attendance segment from a JSON array. A row shows either a sign-on/leave
 * pair or an absence block, and the adapter decides which appeal buttons appear in it. Each button
 * gets a listener bound to the row's clockId. Those listeners call submitException, which packs
 * the id and a type code into JSON and starts SendResult9 for result with request code 299. The
 * constructor fixes two timestamps, the end of the viewed date and the start of today, and getView
 * compares them. lastClockState and extraNote carry absence state from row to row, so the order in
 * which rows are bound affects the last row.
 */
package com.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.util.DateUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AttendanceAdapter extends BaseJsonAdapter {

	/**
	 * Also read at click time by ShensuQqClickListener to pick its type code; in getView it limits
	 * the absence appeal output to the last row.
	 */
	boolean allowAppeal = false;
	private String dateText;
	private String endOfDay;
	private String startOfDay;
	/**
	 * Shared across getView calls: the latest non-empty absence clockState and its "(checkAdvise)"
	 * suffix, shown again on the last row when allowAppeal is set.
	 */
	private String lastClockState = "";
	private String extraNote = "";
	/**
	 * When 1, all three appeal buttons are hidden at the end of getView, overriding every earlier
	 * rule.
	 */
	private int hideActions = 0;

	public AttendanceAdapter(Context context,JSONArray items,boolean allowAppeal,String dateText,int hideActions){
		super(context, items);
		this.allowAppeal = allowAppeal;
		this.dateText = dateText;
		// Converts a display date such as "yyyy年MM月dd日" into "yyyy-MM-dd 23:59:59", the last
		// second of the viewed day.
		this.endOfDay = DateUtils.convertFormat(this.dateText, "yyyy年MM月dd日", "yyyy-MM-dd") + " 23:59:59";
		// Midnight of the current day, taken once here, so a list kept open past midnight still
		// compares against the earlier day.
		this.startOfDay = DateUtils.formatNow("yyyy-MM-dd") + " 00:00:00";
		this.hideActions = hideActions;
	}

	/**
	 * If a put fails, the JSON is sent without that field because the exception is only printed.
	 * The cast requires the adapter's context to be an Activity, which receives the result under
	 * request code 299.
	 */
	final void submitException(String clockId,String exceptionType){
		JSONObject data = new JSONObject();
		try {
			data.put("clockId", clockId);
			data.put("exceptionType", exceptionType);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		Intent intentAdapter = new Intent(this.context,
				SendResult9.class);
		Bundle bundle = new Bundle();
		bundle.putString("type9Data", data.toString());
		intentAdapter.putExtras(bundle);
		((Activity) this.context).startActivityForResult(
				intentAdapter, 299);
	}

	@Override
	public View getView(int position,View convertView,ViewGroup parent){
		// A non-null convertView is a recycled row that already carries its holder in its tag, so
		// findViewById runs only when a row is first inflated.
		View v = convertView;
		AttendanceViewHolder holder;
		try {
			// Any missing key below throws JSONException, which stops the binding part-way; the
			// view is still returned with whatever was set before the failure.
			JSONObject rowData = (JSONObject) data.get(position);
			if (convertView == null) {
				v = LayoutInflater.from(context).inflate(R.layout.adt_attendance,null);
				holder = new AttendanceViewHolder(this);
				holder.topLayout = (RelativeLayout) v.findViewById(R.id.rll_myatt_top);
				holder.lineRangeText = (TextView) v.findViewById(R.id.txtv_linerange);
				holder.rangeTimeText = (TextView) v.findViewById(R.id.txtv_rangetime);

				holder.normalLayout = (LinearLayout) v.findViewById(R.id.ll_normal);
				holder.abnormalLayout = (LinearLayout) v.findViewById(R.id.ll_unnormal);
				holder.startAppealLayout = (LinearLayout) v.findViewById(R.id.ll_bshensu);
				holder.endAppealLayout = (LinearLayout) v.findViewById(R.id.ll_eshensu);
				holder.qqAppealLayout = (LinearLayout) v.findViewById(R.id.ll_shensu_qq);

				holder.startAppealButton = (Button) v.findViewById(R.id.btn_startshensu);
				holder.endAppealButton = (Button) v.findViewById(R.id.btn_endshensu);
				holder.qqAppealButton = (Button) v.findViewById(R.id.btn_qqshensu);

				holder.workTimeText = (TextView) v.findViewById(R.id.txtv_worktime);
				holder.signOnTimeText = (TextView) v.findViewById(R.id.txtv_signontime);
				holder.signOnNoteText = (TextView) v.findViewById(R.id.txtv_signontime_note);
				holder.signOnPositionText = (TextView) v.findViewById(R.id.txtv_position);
				holder.signOnDistanceText = (TextView) v.findViewById(R.id.txtv_distance);

				holder.leaveWorkTimeText = (TextView) v.findViewById(R.id.txtv_leaveworktime);
				holder.leaveTimeText = (TextView) v.findViewById(R.id.txtv_leavetime);
				holder.leaveNoteText = (TextView) v.findViewById(R.id.txtv_leavetime_note);
				holder.leavePositionText = (TextView) v.findViewById(R.id.txtv_leaveposition);
				holder.leaveDistanceText = (TextView) v.findViewById(R.id.txtv_leavedistance);


				holder.startAppealText = (TextView) v.findViewById(R.id.txtv_shensu);
				holder.endAppealText = (TextView) v.findViewById(R.id.txtv_lshensu);
				holder.workTimeQqText = (TextView) v.findViewById(R.id.txtv_worktime_qq);
				holder.leaveTimeQqText = (TextView) v.findViewById(R.id.txtv_leavetime_qq);
				holder.positionQqText = (TextView) v.findViewById(R.id.txtv_position_qq);
				holder.qqAppealText = (TextView) v.findViewById(R.id.txtv_shensu_qq);
				holder.absenceLineText = (TextView) v.findViewById(R.id.txtv_linequeqin);
				v.setTag(holder);
			} else {
				holder = (AttendanceViewHolder) v.getTag();
			}
			// Visibility is reset before each decision because a recycled view keeps the state of
			// the row it showed last. The absence line is shown only under the last row.
			holder.absenceLineText.setVisibility(View.GONE);
			if(position==data.length()-1){
				holder.absenceLineText.setVisibility(View.VISIBLE);
			}

			String rowTitle = rowData.getString("title");
			holder.rangeTimeText.setText(rowTitle);
			if(data.length()<=1){
				holder.topLayout.setVisibility(View.GONE);
			}

			// lineRangeText is shown on every row except the first, so it appears only between
			// segments.
			holder.lineRangeText.setVisibility(View.VISIBLE);
			if(position==0){
				holder.lineRangeText.setVisibility(View.GONE);
			}
			int isAbsence = rowData.getInt("isAbsence");

			if(isAbsence==0){

				holder.normalLayout.setVisibility(View.VISIBLE);
				holder.abnormalLayout.setVisibility(View.GONE);
				JSONObject start = rowData.getJSONObject("start");

				// Keys such as "checkFalg" and "cloclDescription" are read exactly as spelled here
				// and must match the incoming JSON.
				String startCheckFlag = start.getString("checkFalg");

				holder.workTimeText.setText(start.getString("setTime"));
				holder.signOnTimeText.setText(start.getString("clockTime"));
				String cloclDescription = start.getString("cloclDescription");
				holder.signOnNoteText.setVisibility(View.GONE);
				if(!cloclDescription.equals("")){
					holder.signOnNoteText.setVisibility(View.VISIBLE);
					holder.signOnNoteText.setText("("+cloclDescription+")");
				}

				holder.signOnPositionText.setText(start.getString("position"));
				// A non-empty rangeDescription turns the distance red and appends it. For example,
				// range "120m" with rangeDescription "20m" shows "120m（超出打卡范围20m)"; otherwise the
				// colour is reset to grey for recycled rows.
				String rangeDescription = start.getString("rangeDescription");
				holder.signOnDistanceText.setTextColor(Color.parseColor("#333333"));
				holder.signOnDistanceText.setText(start.getString("range"));
				if(!rangeDescription.equals("")){
					holder.signOnDistanceText.setTextColor(Color.parseColor("#ff0000"));
					holder.signOnDistanceText.setText(start.getString("range")+"（超出打卡范围"+rangeDescription+")");
				}


				//申诉的状态
				String clockState = start.getString("clockState");
				String checkAdvise = start.getString("checkAdvise");

				holder.startAppealLayout.setVisibility(View.GONE);
				// A non-empty clockState means an appeal already exists. Its text is shown with
				// any advice appended, e.g. state "S" and advice "A" give "S(A)".
				if(!clockState.equals("")){

					holder.startAppealLayout.setVisibility(View.VISIBLE);
					if(!checkAdvise.equals("")){
						clockState = clockState+"("+checkAdvise+")";
					}
					holder.startAppealText.setText(clockState);
				}

				final String clockId = start.getString("clockId");
				holder.startAppealButton.setOnClickListener(new ShensuStartClickListener(this, clockId));

				// The start button appears only if checkFalg is not "1", the clock has a note or a
				// range problem, and no appeal state exists. clockState is only lengthened when it
				// was already non-empty, so this emptiness test is unaffected.
				if(!startCheckFlag.equals("1")&&(!rangeDescription.equals("")||!cloclDescription.equals(""))&&clockState.equals("")){
					holder.startAppealButton.setVisibility(View.VISIBLE);
				}else{
					holder.startAppealButton.setVisibility(View.GONE);
				}

				JSONObject end = rowData.getJSONObject("end");
				String endCheckFlag = end.getString("checkFalg");

				holder.leaveWorkTimeText.setText(end.getString("setTime"));

				String clockTime = end.getString("clockTime");

				holder.leaveTimeText.setText(clockTime);
				String endcloclDescription = end.getString("cloclDescription");
				holder.leaveNoteText.setVisibility(View.GONE);
				if(!endcloclDescription.equals("")){
					holder.leaveNoteText.setVisibility(View.VISIBLE);
					holder.leaveNoteText.setText("("+endcloclDescription+")");
				}
				holder.leavePositionText.setText(end.getString("position"));
				String endRangeDescription = end.getString("rangeDescription");

				holder.leaveDistanceText.setTextColor(Color.parseColor("#333333"));
				holder.leaveDistanceText.setText(end.getString("range"));
				if(!endRangeDescription.equals("")){
					holder.leaveDistanceText.setTextColor(Color.parseColor("#ff0000"));
					holder.leaveDistanceText.setText(end.getString("range")+"（超出打卡范围"+endRangeDescription+")");
				}



				// The end button starts visible; the state check and the date rules below may hide
				// it again.
				holder.endAppealButton.setVisibility(View.VISIBLE);
				//申诉的状态
				String endClockState = end.getString("clockState");
				String endCheckAdvise = end.getString("checkAdvise");

				holder.endAppealLayout.setVisibility(View.GONE);
				if(!endClockState.equals("")){
					holder.endAppealButton.setVisibility(View.GONE);
					holder.endAppealLayout.setVisibility(View.VISIBLE);
					if(!endCheckAdvise.equals("")){
						endClockState = endClockState+"("+endCheckAdvise+")";
					}

					holder.endAppealText.setText(endClockState);
				}

				// When compare gives -1, every row uses the same end-button test. Otherwise
				// earlier rows use that test and the last row has its own rule.
				int afterTime = DateUtils.compare(endOfDay, startOfDay,"yyyy-MM-dd HH:mm:ss");
				if(afterTime==-1){
					// Hidden if checked ("1"), if clocked with no note and no range problem, or if
					// an appeal state exists. An empty clockTime with no appeal therefore leaves
					// the button visible.
					if(endCheckFlag.equals("1")||(!clockTime.equals("")&&endcloclDescription.equals("")&&endRangeDescription.equals(""))||!endClockState.equals("")){
						holder.endAppealButton.setVisibility(View.GONE);
					}else{
						holder.endAppealButton.setVisibility(View.VISIBLE);
					}
				}else{
					if(position<data.length()-1){
						if(endCheckFlag.equals("1")||(!clockTime.equals("")&&endcloclDescription.equals("")&&endRangeDescription.equals(""))||!endClockState.equals("")){
							holder.endAppealButton.setVisibility(View.GONE);
						}else{
							holder.endAppealButton.setVisibility(View.VISIBLE);
						}
					}else{
						// On the last row in this case, a missing leave clock hides the button. A
						// recorded clock shows it only under the same conditions as the start
						// button.
						if(clockTime.equals("")){
							holder.endAppealButton.setVisibility(View.GONE);
						}else{
							if(!endCheckFlag.equals("1")&&(!endcloclDescription.equals("")||!endRangeDescription.equals(""))&&endClockState.equals("")){
								holder.endAppealButton.setVisibility(View.VISIBLE);
							}else{
								holder.endAppealButton.setVisibility(View.GONE);
							}
						}
					}
				}

				final String endClockId = end.getString("clockId");

				holder.endAppealButton.setOnClickListener(new ShensuEndClickListener(this, endClockId));

			}else{
				holder.normalLayout.setVisibility(View.GONE);
				holder.abnormalLayout.setVisibility(View.VISIBLE);
				JSONObject absence = rowData.getJSONObject("absence");

				holder.workTimeQqText.setText(absence.getString("startTime"));
				String endTime = absence.getString("endTime");
				holder.leaveTimeQqText.setText(endTime);
				holder.positionQqText.setText(absence.getString("position"));

				holder.qqAppealButton.setVisibility(View.VISIBLE);
				holder.qqAppealLayout.setVisibility(View.GONE);
				String clockState = absence.getString("clockState");
				String checkAdvise = absence.getString("checkAdvise");

				// extraNote is cleared before the new advice is stored, so advice from an earlier
				// row is never attached to this row's state.
				if(!clockState.equals("")){
					lastClockState = clockState;
					extraNote = "";
					holder.qqAppealButton.setVisibility(View.GONE);
					holder.qqAppealLayout.setVisibility(View.VISIBLE);

					if(!checkAdvise.equals("")){
						extraNote = "("+checkAdvise+")";
						clockState = clockState+"("+checkAdvise+")";
					}
					holder.qqAppealText.setText(clockState);
				}

				// With allowAppeal set, only the last row shows anything: the remembered state
				// with its advice if any row stored one, else the button. Since rows are bound in
				// view order, the text reflects whichever rows were bound before it.
				if(this.allowAppeal){
					holder.qqAppealLayout.setVisibility(View.GONE);
					holder.qqAppealButton.setVisibility(View.GONE);
					if(position==data.length()-1){
						if(!lastClockState.equals("")){
							holder.qqAppealText.setText(lastClockState+extraNote);
							holder.qqAppealLayout.setVisibility(View.VISIBLE);
						}else{
							holder.qqAppealButton.setVisibility(View.VISIBLE);
						}

					}
				}

				String nowTime = DateUtils.formatNow("yyyy-MM-dd HH:mm:ss");
				// endTime is taken as "HH:mm" and completed to a full timestamp for today, e.g.
				// "18:00" becomes "yyyy-MM-dd 18:00:00".
				String dayEndTime = DateUtils.formatNow("yyyy-MM-dd")+" "+endTime+":00";
				if(DateUtils.compare(nowTime, dayEndTime,"yyyy-MM-dd HH:mm:ss")==-1){
					if(DateUtils.compare(endOfDay, startOfDay,"yyyy-MM-dd HH:mm:ss")==1){
						holder.qqAppealButton.setVisibility(View.GONE);
					}
				}
				// Whenever compare gives 1 for endOfDay against startOfDay, the absence button is
				// hidden, regardless of nowTime or allowAppeal.
				if(DateUtils.compare(endOfDay, startOfDay,"yyyy-MM-dd HH:mm:ss")==1){
					holder.qqAppealButton.setVisibility(View.GONE);
				}


				if(this.allowAppeal){
					if(DateUtils.compare(endOfDay, startOfDay,"yyyy-MM-dd HH:mm:ss")==1){
						holder.qqAppealButton.setVisibility(View.GONE);
					}
				}

				final String clockId = absence.getString("clockId");
				// The listener reads allowAppeal only when tapped, so the type code follows the
				// adapter's value at that moment.
				holder.qqAppealButton.setOnClickListener(new ShensuQqClickListener(this, clockId));
			}

			if(this.hideActions==1){
				holder.startAppealButton.setVisibility(View.GONE);
				holder.endAppealButton.setVisibility(View.GONE);
				holder.qqAppealButton.setVisibility(View.GONE);
			}
		} catch (JSONException e) {
			Log.d("考勤填充异常", e.getMessage());
			e.printStackTrace();
		}

		return v;
	}


}
