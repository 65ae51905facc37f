/*
 * Volley success callback for the process step query. It closes the progress indicator and, on
 * success, chooses how to go on from the number of steps in "data". For a single step,
 * DataUtils.isCandidateType decides the path: either the step's listed users are saved through
 * AppDataDao and the step is submitted, or the user chooser is opened. A success value other than
 * "true" shows the server message, and a JSON error shows a fixed failure toast.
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

class StepDataResponseListener implements Response.Listener {
    final ApprovedReCommitActivity activity;

    StepDataResponseListener( ApprovedReCommitActivity activity){
        this.activity = activity;
    }


	@Override
	public void onResponse(Object obj) {
		JSONObject response = (JSONObject)obj;

		Log.d("流程步骤数据：", response.toString());

		activity.dismissProgress();
		try {
			// getString also turns a JSON boolean true into "true", so either form is accepted.
			if(response.getString("success").equals("true")){
				JSONArray dataJSONArray = response.getJSONArray("data");
				// No step shows a message. One step is handled directly. Several steps open
				// ItemListDialogA, which reports back through uiHandler.
				if(dataJSONArray.length()<=0){
                    activity.showToast("未查询到执行步骤，请联系管理员", Toast.LENGTH_LONG);
				}else if(dataJSONArray.length()==1){
					JSONObject taskJson = dataJSONArray.getJSONObject(0);
					// A step missing assigneeType or multiTask throws JSONException and ends in
					// the failure toast.
					boolean candidateUser = DataUtils.isCandidateType(taskJson.getString("assigneeType"), taskJson.getString("multiTask"));
					if (!candidateUser) {
						JSONArray userJSONArray = taskJson.getJSONArray("user");
						// Every listed user is saved before submitStepFromJson runs, so the saved
						// persons are in place when the step is submitted.
						for (int j = 0; j < userJSONArray.length(); j++) {
							JSONObject userJSONObject = userJSONArray.getJSONObject(j);
							AppDataDao.saveReimbursePerson(userJSONObject.getString("userId"), userJSONObject.getString("userName"), userJSONObject.getString("account"));
						}

                        activity.submitStepFromJson(taskJson);
					}else{
                        activity.openUserChooser(taskJson);
					}
				}else{
					ItemListDialogA listDialog = new ItemListDialogA(activity, dataJSONArray, activity.uiHandler);
					listDialog.showDialog();
				}
			}else{
                activity.showToast(response.getString("message"), Toast.LENGTH_SHORT);
			}
		} catch (JSONException e) {
			e.printStackTrace();
            activity.showToast("查询执行步骤数据失败，请联系管理员!", Toast.LENGTH_LONG);
		}
	}

}
