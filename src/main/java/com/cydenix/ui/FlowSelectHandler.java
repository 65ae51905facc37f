/*
 * Handles the flow step chosen in the dialog opened by FlowStepResponseListener2. The message
 * carries the step as JSON under jsbackdata. After clearing the stored reimburse persons, the
 * handler takes one of two paths depending on owner.isCandidateType. Either it saves the step's
 * listed users and opens SendResult12_ShenHe for result, or it opens DocumentRunStep, where
 * UserSelectHandler6 stores the recipients. The task, process and definition ids and operate come
 * from the constructor and are passed along unchanged.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.ralritor.net.AppDataDao;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Referenced classes of package com.ralritor.ui:
//			DocumentDetail

class FlowSelectHandler extends Handler {

	final DocumentDetail owner;
	private String taskId;
	private String processInstanceId;
	private String definitionId;
	private String operate;

	public FlowSelectHandler(DocumentDetail documentDetail, String taskId,
			String processInstanceId, String definitionId, String operate) {
		super();
		owner = documentDetail;

		this.taskId = taskId;
		this.processInstanceId = processInstanceId;
		this.definitionId = definitionId;
		this.operate = operate;
	}

	public void handleMessage(Message message) {
		super.handleMessage(message);
		Intent intent;
		// Clearing first keeps persons from an earlier selection out of this step's list.
		AppDataDao.clearReimbursePerson();
		Bundle bundle = message.getData();
		String backData = bundle.getString("jsbackdata");
		Log.d("公文流程选择参数", backData);
		// An empty jsbackdata only shows a retry toast and starts nothing.
		if (backData.equals("")) {
			owner.showToast("所选流程步骤有误，请重试", Toast.LENGTH_LONG);
		} else {
			try {
				JSONObject stepobj = new JSONObject(backData);

				String assigneeType = stepobj.getString("assigneeType");
				String multiTask = stepobj.getString("multiTask");

				// When isCandidateType is false, every entry of the step's user array is saved
				// through AppDataDao before SendResult12_ShenHe starts with request code 299.
				if (!owner.isCandidateType(assigneeType, multiTask)) {
					JSONArray userArray = stepobj.getJSONArray("user");
					for (int i = 0; i < userArray.length(); i++) {
						JSONObject userObj = userArray.getJSONObject(i);
						String userId = userObj.getString("userId");
						String userName = userObj.getString("userName");
						String account = userObj.getString("account");
						AppDataDao.saveReimbursePerson(userId, userName,
								account);

					}
					Bundle extras = new Bundle();
					extras.putString("taskId", taskId);
					extras.putString("processInstanceId", processInstanceId);
					extras.putString("definitionId", definitionId);
					extras.putString("operate", operate);
					extras.putString("jsbackdata", backData);
					intent = (new Intent(owner, SendResult12_ShenHe.class))
							.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtras(extras);
					owner.startActivityForResult(intent, 299);
					return;
				}

				// This branch passes the definition id under processDefinitionId, not definitionId
				// as above, and adds sendStateAction as broadSignGW. It uses startActivity, not
				// startActivityForResult.
				Bundle extras = new Bundle();
				extras.putString("taskId", taskId);
				extras.putString("processInstanceId", processInstanceId);
				extras.putString("processDefinitionId", definitionId);
				extras.putString("operate", operate);
				extras.putString("jsbackdata", backData);
				extras.putString("broadSignGW", owner.sendStateAction);
				intent = (new Intent(owner, DocumentRunStep.class))
						.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtras(extras);
				owner.startActivity(intent);

			} catch (JSONException jsonexception) {
				// A missing key shows the same retry toast; users saved before the failure stay
				// stored.
				jsonexception.printStackTrace();
				owner.showToast("所选流程步骤有误，请重试", Toast.LENGTH_LONG);
			}
		}
	}
}
