/*
 * Handles the Volley response for the control-detail request and fills the ImptControlDetail_Jpush
 * screen from its "data" object. The activity is shared state: this listener writes its views and
 * its four person arrays, which the click listeners read later, so those clicks do nothing until a
 * successful response arrives. A missing key raises JSONException, which gets the same failure
 * toast as an empty data object.
 */
package com.gallemex;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.ralritor.R;
import com.galvotec.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ControlDetailListener implements Response.Listener{
	final ImptControlDetail_Jpush activity;
	ControlDetailListener(ImptControlDetail_Jpush activity){this.activity = activity;}
	public void onResponse(Object response) {handleResponse((JSONObject)response);}
	
	public void handleResponse(JSONObject obj) {
		LogUtil.debug(activity.tag, obj.toString());
		// Progress is dismissed before parsing, so it closes on success, on a server-side failure
		// and on a parse error alike.
		activity.dismissProgress();
		
		JSONObject object;
		
		JSONArray tempArray;
		String tempFinalColor;
		try {
			if (obj.getString("success").equals("true")) {
				object = obj.getJSONObject("data");
				
				if (object.length() > 0) {
					activity.titleView.setText(object.getString("mcName"));
					activity.contentView.setText(object.getString("detail"));
					tempFinalColor = object.getJSONObject("color").getString("finalColor");
					// Only "green" and "yellow" have their own images; any other finalColor,
					// including an empty string, shows the red image.
					if (tempFinalColor.equals("green")) activity.leftImage.setImageResource(R.drawable.green_gk);
					else if (tempFinalColor.equals("yellow")) activity.leftImage.setImageResource(R.drawable.yellow_gk);
					else activity.leftImage.setImageResource(R.drawable.red_gk);
					
					activity.scopeArray = object.getJSONArray("zhfwNames");
					activity.participantArray = object.getJSONArray("cyrNames");
					activity.creatorArray = object.getJSONArray("cjrNames");
					activity.responsibleArray = object.getJSONArray("fzrNames");
					activity.showCreatePerson(activity.creatorArray);
					activity.showGroups(activity.participantArray);
					activity.showBsPerson(activity.responsibleArray);
					activity.showNotifys(activity.scopeArray);
					
					tempArray = object.getJSONArray("workload");
					// workloadLayout is only made visible here; an empty workload array leaves it
					// as it was.
					if (tempArray.length() > 0) {
						activity.workloadLayout.setVisibility(View.VISIBLE);
						activity.loadWorkload(tempArray);
					}
					
					activity.planBeginDateView.setText(object.getString("jhStartDate"));
					activity.planEndDateView.setText(object.getString("jhEndDate"));
					
					String tempDate1 = object.getString("sjStartDate");
					activity.finishBeginDateView.setText(tempDate1);
					String tempDate2 = object.getString("sjEndDate");
					activity.finishEndDateView.setText(tempDate2);
					// finishedDateLayout appears only when both actual dates are non-empty; one
					// empty date keeps it hidden.
					if (!tempDate1.equals("") && !tempDate2.equals("")) activity.finishedDateLayout.setVisibility(View.VISIBLE);
					
					activity.moneysView.setText(object.getString("ys"));
					activity.typeView.setText(object.getString("mcTypeName"));
					
					// detailLayout becomes visible last, so a JSONException from any earlier key
					// leaves it hidden, even if some views were already filled.
					activity.detailLayout.setVisibility(View.VISIBLE);
					
				}else activity.showToast("查询数据失败，请联系管理员", Toast.LENGTH_SHORT);
				
			}else{activity.showToast(obj.getString("message"), Toast.LENGTH_SHORT);}
		} catch (JSONException e) {
			LogUtil.debug(activity.tag, e.getMessage());e.printStackTrace();
			activity.showToast("查询数据失败，请联系管理员", Toast.LENGTH_SHORT);
		}
		
	}

}
