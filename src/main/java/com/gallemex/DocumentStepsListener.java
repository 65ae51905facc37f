/*
 * Volley response listener for a document's flow steps. onResponse casts the reply to a JSONObject
 * and passes it to parseSteps. parseSteps writes the step list into the detail activity and opens
 * a step picker. The picker's choice is handled by a DocumentDetailFlowHandler built from the
 * activity's taskId, processInstanceId, processDefinitionId and operate.
 */
package com.gallemex;

import android.util.Log;
import android.widget.Toast;

import com.ralritor.flows.ItemListDialogC;

import org.json.JSONException;
import org.json.JSONObject;

class DocumentStepsListener implements com.android.volley.Response.Listener{

    final DocumentDetail_Jpush activity;
	DocumentStepsListener(DocumentDetail_Jpush documentdetail_jpush) {
		activity = documentdetail_jpush;
	}

	public void parseSteps(JSONObject json) {
		Log.d("流程步骤所有参数：", json.toString());
		// Closed first so the progress indicator goes away on every outcome, including the JSON
		// failure path.
		activity.dismissProgress();
		try {
			String success = json.getString("success");
			if (success.equals("true")) {
				activity.documentArray=json.getJSONArray("data");
				if(activity.documentArray.length()<=0){
					activity.showToast("未查询到执行步骤，请联系管理员", Toast.LENGTH_LONG);
				}
				else{
					ItemListDialogC itemListDialog = new ItemListDialogC(activity,activity.documentArray, new DocumentDetailFlowHandler(activity,activity.taskId,activity.processInstanceId,activity.processDefinitionId,activity.operate));
					itemListDialog.showDialog();
				}
			}
			else {
				activity.showToast(json.getString("message"), Toast.LENGTH_SHORT);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			activity.showToast("查询执行步骤失败，请联系管理员", Toast.LENGTH_SHORT);
		}
	}	
	
	@Override
	public void onResponse(Object jsonobject){
		parseSteps( (JSONObject)jsonobject);
	}
}
