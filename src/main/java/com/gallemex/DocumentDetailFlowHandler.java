/*
 * Handler that receives the flow step the user picked, as JSON text under jsbackdata, and routes
 * to the next screen. It first clears the saved reimburse persons. What happens next depends on
 * isCandidateField(assigneeType, multiTask). If the step is not a candidate type, it saves each
 * listed user through AppDataDao and opens SendResult12_ShenHe for a result. Otherwise it opens
 * DocumentRunStep. Both paths forward the task id, process instance id, definition id and operate
 * given to the constructor, together with the raw step.
 */
package com.gallemex;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.ralritor.net.AppDataDao;
import com.cydenix.ui.DocumentRunStep;
import com.cydenix.ui.SendResult12_ShenHe;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DocumentDetailFlowHandler extends Handler {
    final DocumentDetail_Jpush documentDetail;
    private String taskId;
    private String processInstanceId;
    private String definitionId;
    private String operate;

    public DocumentDetailFlowHandler(DocumentDetail_Jpush documentDetail, String taskId, String processInstanceId, String definitionId, String operate) {
        this.documentDetail = documentDetail;
        this.taskId = taskId;
        this.processInstanceId = processInstanceId;
        this.definitionId = definitionId;
        this.operate = operate;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Clearing runs before any parsing, so an empty or malformed step leaves no persons saved
        // from an earlier pick.
        AppDataDao.clearReimbursePerson();
        Bundle data = msg.getData();
        String backData = data.getString("jsbackdata");
        Log.d("公文流程选择参数", backData);
        // An empty payload means no usable step was chosen, so only a toast appears and no screen
        // opens.
        if(backData.equals("")) {
            this.documentDetail.showToast("所选流程步骤有误，请重试", Toast.LENGTH_LONG);
        } else {
            try {
                JSONObject stepObj = new JSONObject(backData);
                String assigneeType = stepObj.getString("assigneeType");
                String multiTask = stepObj.getString("multiTask");
                // For a non-candidate step the users come with the step itself, so they are stored
                // for the next screen to use.
                if(!this.documentDetail.isCandidateField(assigneeType, multiTask)) {
                    // If a user entry lacks one of the three keys, the catch shows the toast, but
                    // users saved earlier in this loop stay in AppDataDao.
                    JSONArray users = stepObj.getJSONArray("user");

                    for(int i = 0; i < users.length(); ++i) {
                        JSONObject user = users.getJSONObject(i);
                        String userId = user.getString("userId");
                        String userName = user.getString("userName");
                        String account = user.getString("account");
                        AppDataDao.saveReimbursePerson(userId, userName, account);
                    }

                    Bundle bundle = new Bundle();
                    bundle.putString("taskId", this.taskId);
                    bundle.putString("processInstanceId", this.processInstanceId);
                    // The definition id is sent under definitionId here but under
                    // processDefinitionId in the DocumentRunStep branch below.
                    bundle.putString("definitionId", this.definitionId);
                    bundle.putString("operate", this.operate);
                    bundle.putString("jsbackdata", backData);
                    Intent intent = new Intent(this.documentDetail, SendResult12_ShenHe.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtras(bundle);
                    // Request code 299 is the same code DocumentDetailSendResultReceiver uses when
                    // it opens this activity.
                    this.documentDetail.startActivityForResult(intent, 299);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("taskId", this.taskId);
                    bundle.putString("processInstanceId", this.processInstanceId);
                    bundle.putString("processDefinitionId", this.definitionId);
                    bundle.putString("operate", this.operate);
                    bundle.putString("jsbackdata", backData);
                    // broadSignGW carries the detail screen's broadcastAction. That is the action
                    // DocumentDetailSendResultReceiver matches before it opens SendResult12_ShenHe
                    // with the broadcast's extras.
                    bundle.putString("broadSignGW", this.documentDetail.broadcastAction);
                    Intent intent = new Intent(this.documentDetail, DocumentRunStep.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtras(bundle);
                    this.documentDetail.startActivity(intent);
                }
            } catch (JSONException e) {
                // A malformed step is logged and a toast shows; no screen opens.
                e.printStackTrace();
                this.documentDetail.showToast("所选流程步骤有误，请重试", Toast.LENGTH_LONG);
            }

        }
    }
}
