/*
 * Receives the step picked in the process-step dialog and starts the next screen for the
 * reimbursement task. The choice arrives as JSON text under jsbackdata, and the activity's
 * isCandidateType, applied to its assigneeType and multiTask fields, picks between two routes. For
 * a non-candidate step, the listed users are stored through AppDataDao and SendResult11 is started
 * for a result. For a candidate step, ReimburseRunStepChooseUser is started with the activity's
 * broadcastAction, the action SendResultReceiver listens for.
 */
package com.gallemex;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ralritor.net.AppDataDao;
import com.cydenix.ui.ReimburseRunStepChooseUser;
import com.cydenix.ui.SendResult11;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class StepChooseHandler extends Handler{
    final MainReimburseDetail_Jpush activity;
    private String taskId;
    private String receiptId;
    private String operate;
    public StepChooseHandler(MainReimburseDetail_Jpush activity,String taskId,String receiptId,String operate){
        this.activity=activity;
        this.taskId=taskId;
        this.receiptId=receiptId;
        this.operate=operate;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    	// Stored persons are cleared first, so each pick starts from an empty list even when it
    	// fails.
    	AppDataDao.clearReimbursePerson();
    	Bundle bundle=msg.getData();
    	String jsbackdata=bundle.getString("jsbackdata");
    	// An empty jsbackdata stops here with a toast and starts no screen.
    	if (jsbackdata.equals("")) {
    		activity.showToast("所选流程步骤有误，请重试", Toast.LENGTH_LONG);
    		return;
    	}
    	else {
    		try {
				JSONObject jsb=new JSONObject(jsbackdata);
				String assigneeType=jsb.getString("assigneeType");
				String multiTask=jsb.getString("multiTask");
				if (!activity.isCandidateType(assigneeType,multiTask)) {
					JSONArray userNamesArray = jsb.getJSONArray("user");
			    	// The user field is an array of groups, each with its own user array. Every
			    	// entry's userId, userName and account is saved, so two groups holding 2 and 1
			    	// users save 3 persons.
			    	for (int i = 0; i < userNamesArray.length(); i++) {
			    		JSONArray array1=(userNamesArray.getJSONObject(i)).getJSONArray("user");
			    		for (int j = 0; j < array1.length(); j++) {
			    			JSONObject one = array1.getJSONObject(j);
					    	AppDataDao.saveReimbursePerson(one.getString("userId"), one.getString("userName"), one.getString("account"));
			    		}	
			    	}
			    	bundle = new Bundle();
					bundle.putString("taskId", taskId);
					bundle.putString("receiptId", receiptId);
					bundle.putString("operate", operate);
					bundle.putInt("openType", 1);
					bundle.putString("jsbackdata",jsbackdata);
					Intent intent = new Intent(activity, SendResult11.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtras(bundle);
					activity.startActivityForResult(intent, 299);
				}
				else {			
					 bundle = new Bundle();
						bundle.putString("taskId", taskId);
						bundle.putString("receiptId", receiptId);
						bundle.putString("operate", operate);
						bundle.putInt("openType", 1);
						bundle.putString("jsbackdata",jsbackdata);
						// broadSign carries the activity's broadcastAction, the same action
						// SendResultReceiver accepts.
						bundle.putString("broadSign", activity.broadcastAction);
						Intent intent = new Intent(activity, ReimburseRunStepChooseUser.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.putExtras(bundle);
						activity.startActivity(intent);
				}
			} catch (JSONException e) {
				// Persons saved before a bad entry are cleared, and a message is shown.
				e.printStackTrace();
				AppDataDao.clearReimbursePerson();
				activity.showToast("所选流程步骤有误，请重试", Toast.LENGTH_LONG);
			}
    		
    	}
	
	}

}
