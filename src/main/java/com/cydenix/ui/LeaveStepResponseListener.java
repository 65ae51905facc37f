/*
 * Parses the server's list of next workflow steps for a leave request and picks a path by how many
 * there are. None gives an error toast and exactly one is handled here directly. Two or more are
 * shown in an ItemListDialogA built with owner.messageHandler.
 */
package com.cydenix.ui;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.ralritor.net.AppDataDao;
import com.ralritor.flows.ItemListDialogA;
import com.galvotec.DataUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LeaveStepResponseListener implements Response.Listener<JSONObject> {
	final LeaveRequest owner;
	LeaveStepResponseListener(LeaveRequest owner){
		this.owner=owner;
	}
	@Override
	public void onResponse(JSONObject response) {
		parseResponse(response);
	}
	public void parseResponse(JSONObject response) {
		Log.d("流程步骤数据：", response.toString());
		owner.dismissProgress();
		try {
			if(response.getString("success").equals("true")){
				JSONArray array=response.getJSONArray("data");
				if(array.length()<=0){
					owner.showToast("未查询到执行步骤，请联系管理员", Toast.LENGTH_LONG);
				}
				else if(array.length()==1){
					JSONObject object=array.getJSONObject(0);
					String assigneeType=object.getString("assigneeType");
					String multiTask=object.getString("multiTask");
					// DataUtils.isCandidateType decides from assigneeType and multiTask whether
					// the user must pick assignees through startChooseUser; otherwise the step's
					// users are fixed.
					if (DataUtils.isCandidateType(assigneeType,multiTask)){
						owner.startChooseUser(object);
					}
					else{
						// fixed assignees of the step are stored before the task starts
						JSONArray userArray=object.getJSONArray("user");
						for(int i=0;i<userArray.length();i++){
							JSONObject userObject=userArray.getJSONObject(i);
							AppDataDao.saveReimbursePerson(userObject.getString("userId"),userObject.getString("userName"),userObject.getString("account"));
						}
						owner.submitFromJson(object);
					}
				}
				else{
					// With two or more steps nothing is submitted here; the dialog is given
					// owner.messageHandler, so any later handling of the pick happens there.
					new ItemListDialogA(owner,array,owner.messageHandler).showDialog();
				}
			}
			else{
				owner.showToast(response.getString("message"), Toast.LENGTH_SHORT);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			owner.showToast("查询执行步骤数据失败，请联系管理员!", Toast.LENGTH_LONG);
		}
	}

}
