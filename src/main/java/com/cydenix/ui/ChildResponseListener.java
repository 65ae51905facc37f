/*
 * Fills the ImptRageDetail_child screen from a Volley JSON reply. On success it writes the title,
 * detail text, status icon, four name arrays, workload rows, planned and actual dates and the ys
 * text into the owner's views, then reveals detailLayout. The arrays it stores on owner are what
 * the Child*ClickListener classes later read to open Show_Person. Any other success value shows
 * the server's message, and a missing key throws JSONException and shows the generic failure
 * toast.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

import com.ralritor.R;
import com.galvotec.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ChildResponseListener  implements com.android.volley.Response.Listener<JSONObject> { 				
	final ImptRageDetail_child owner;
	ChildResponseListener(ImptRageDetail_child _owner){
		owner = _owner;
	}

	@Override
	public void onResponse(JSONObject paramT) {
		JSONObject response = paramT;
		LogUtil.debug(owner.tag, response.toString());
		// Progress is dismissed before parsing, so it closes on every outcome, including a parse
		// failure.
		owner.dismissProgress();
		try {
			if (response.getString("success").equals("true")) {
				
				JSONObject data = response.getJSONObject("data");
				
				// An empty data object is treated as a failed query rather than as an empty
				// screen.
				if (data.length() <= 0) {
					owner.showToast("查询数据失败，请联系管理员", Toast.LENGTH_SHORT);
				}else{
					owner.titleView.setText(data.getString("sectionName"));
					owner.contentsView.setText(data.getString("detail"));
					
					JSONObject yjobj = data.getJSONObject("color");
					
					String yjStr = yjobj.getString("finalColor");
					// Any finalColor other than green or yellow, including unexpected values,
					// shows the red icon.
					if(yjStr.equals("green")){
						owner.leftImageView.setImageResource(R.drawable.green_gk);
					}else if(yjStr.equals("yellow")){
						owner.leftImageView.setImageResource(R.drawable.yellow_gk);
					}else{
						owner.leftImageView.setImageResource(R.drawable.red_gk);
					}
					
					// These arrays are kept on owner for the click listeners. getJSONArray throws
					// if a key is absent, which aborts the rest of the fill.
					owner.groupsArray = data.getJSONArray("zhfwNames");
					owner.createPersonArray = data.getJSONArray("cyrNames");
					owner.bsPersonArray = data.getJSONArray("cjrNames");
					owner.notifysArray = data.getJSONArray("fzrNames");
					
					owner.showNotifys(owner.groupsArray);
					owner.showCreatePerson(owner.bsPersonArray);
					owner.showGroups(owner.createPersonArray);
					owner.showBsPerson(owner.notifysArray);
					
					   JSONArray zyArray = data.getJSONArray("workload");
			           // Only a non-empty workload array reveals workloadLayout and draws its
			           // rows.
			           if(zyArray.length() > 0){
			        	   owner.workloadLayout.setVisibility(View.VISIBLE);
			        	   owner.showWorkload(zyArray);
			           }
			           
					owner.planBeginDateView.setText(data.getString("jhStartDate"));
					owner.planEndDateView.setText(data.getString("jhEndDate"));
			
					String finishBeginDate = data.getString("sjStartDate");
					owner.finishBeginDateView.setText(finishBeginDate);
					String finishEndDate = data.getString("sjEndDate");
					owner.finishEndDateView.setText(finishEndDate);
					
					// The actual-dates block appears only when both actual dates are non-empty;
					// for example, a start date with an empty end date keeps it hidden.
					if(!finishBeginDate.equals("") && !finishEndDate.equals("")){
						owner.finishedDateLayout.setVisibility(View.VISIBLE);
					}
					
					
					owner.moneysView.setText(data.getString("ys"));
					// detailLayout is revealed last, so a JSONException on any earlier key leaves
					// it hidden.
					owner.detailLayout.setVisibility(View.VISIBLE);
				}
			} else {
				owner.showToast(response.getString("message"), Toast.LENGTH_SHORT);
			}
		} catch (JSONException e) {
			LogUtil.debug(owner.tag, e.getMessage());
			e.printStackTrace();
			owner.showToast("查询数据失败，请联系管理员", Toast.LENGTH_SHORT);
		}
	}
}
