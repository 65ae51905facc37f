/*
 * Receives a chosen workflow step as a JSON string in the message bundle's "jsbackdata" entry and
 * routes it the way a single-step server reply is routed. An empty string or unparsable JSON shows
 * a retry toast. Otherwise the step either goes to user selection, or its fixed users are stored
 * and the step is submitted.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ralritor.net.AppDataDao;
import com.galvotec.DataUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LeaveStepJsResultHandler extends Handler {
	final LeaveRequest owner;
	LeaveStepJsResultHandler(LeaveRequest owner){
		this.owner=owner;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Bundle data=msg.getData();
		String jsbackdata= data.getString("jsbackdata");
		if(jsbackdata.equals("")){
			owner.showToast("所选流程步骤有误，请重试",Toast.LENGTH_LONG);
		}
		else{
			try {
				JSONObject object=new JSONObject(jsbackdata);
				String assigneeType = object.getString("assigneeType");
				String multiTask = object.getString("multiTask");
				// Same branching as the single-step response: fixed users are stored before
				// the step is submitted.
				if (!DataUtils.isCandidateType(assigneeType, multiTask)) {
					JSONArray userArray = object.getJSONArray("user");
					// Each "user" entry needs "userId", "userName" and "account"; a missing key
					// stops the loop partway, leaving earlier users saved, the step unsubmitted
					// and a retry toast shown.
					for (int i = 0; i < userArray.length(); i++) {
						JSONObject userObject = userArray.getJSONObject(i);
						AppDataDao.saveReimbursePerson(userObject.getString("userId"), userObject.getString("userName"), userObject.getString("account"));
					}
					owner.submitFromJson(object);
				} else {
					owner.startChooseUser(object);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				owner.showToast("所选流程步骤有误，请重试",Toast.LENGTH_LONG);
			}
		}
		
	}

}
