/*
 * Handles the reply to a document step query on the home screen, given as JSON text under
 * "jsbackdata". It first clears the stored reimburse-person list. If isCandidateKey accepts the
 * reply's assigneeType and multiTask, it opens DocumentRunStep so assignees can be chosen.
 * Otherwise it saves each listed user and opens SendResult12_ShenHe through the parent activity
 * with request code 299. The task, instance, definition and operate strings given to the
 * constructor pass on unchanged to whichever screen opens.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ralritor.net.AppDataDao;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DocumentStepResultHandler extends Handler {

    final HomeActivity activity;
    private String operate;
    private String processInstanceId;
    private String taskId;
    private String processDefinitionId;

    public DocumentStepResultHandler(HomeActivity homeActivity, String taskId, String processInstanceId, String processDefinitionId, String operate) {
        this.activity = homeActivity;
        this.taskId = taskId;
        this.processInstanceId = processInstanceId;
        this.processDefinitionId = processDefinitionId;
        this.operate = operate;
    }

    @Override
    public void handleMessage(Message message) {

        Bundle bundle;
        Intent intent;
        int flags = Intent.FLAG_ACTIVITY_CLEAR_TOP;
        int userIndex = 0;
        super.handleMessage(message);
        // The list is cleared before parsing, so an early return leaves no users from an earlier
        // step stored.
        AppDataDao.clearReimbursePerson();
        String jsondata = message.getData().getString("jsbackdata");

        // An empty reply means there is no step data: a retry toast is shown and nothing opens.
        if (jsondata.equals("")) {
            activity.showToast("所选流程步骤有误，请重试", Toast.LENGTH_LONG);
            return;
        }
        try {
            JSONObject result = new JSONObject(jsondata);
            String signleType = result.getString("assigneeType");
            String multiTask = result.getString("multiTask");

            // This check comes before "user" is read, so the candidate path neither needs that
            // array nor saves anyone, and hands the raw reply to the chooser.
            if (activity.isCandidateKey(signleType, multiTask)) {
                bundle = new Bundle();
                bundle.putString("taskId", this.taskId);
                bundle.putString("processInstanceId", this.processInstanceId);
                bundle.putString("processDefinitionId", this.processDefinitionId);
                bundle.putString("operate", this.operate);
                bundle.putString("jsbackdata", jsondata);
                // broadSignGW passes the activity's qcstepGwAction on to the chooser screen.
                bundle.putString("broadSignGW", activity.qcstepGwAction);
                intent = new Intent(activity, DocumentRunStep.class);
                intent.addFlags(flags);
                intent.putExtras(bundle);
                activity.startActivity(intent);
                return;
            }
            // Each entry must hold userId, userName and account; a two-entry array saves both
            // persons in order before the result screen opens.
            JSONArray users = result.getJSONArray("user");
            while (userIndex < users.length()) {
                JSONObject user = users.getJSONObject(userIndex);
                AppDataDao.saveReimbursePerson(user.getString("userId"), user.getString("userName"), user.getString("account"));
                userIndex++;
            }
        } catch (JSONException e) {
            // A missing field aborts the whole hand-off with a toast; users saved up to that
            // point remain stored.
            e.printStackTrace();
            activity.showToast("所选流程步骤有误，请重试", Toast.LENGTH_LONG);
            return;
        }
        bundle = new Bundle();
        bundle.putString("taskId", this.taskId);
        bundle.putString("processInstanceId", this.processInstanceId);
        // The result screen gets the definition id under the key "definitionId".
        bundle.putString("definitionId", this.processDefinitionId);
        bundle.putString("operate", this.operate);
        bundle.putString("jsbackdata", jsondata);
        intent = new Intent(activity, SendResult12_ShenHe.class).addFlags(flags);
        intent.putExtras(bundle);
        // Because the parent activity starts it, the 299 result is delivered to the parent, not to
        // this home screen.
        activity.getParent().startActivityForResult(intent, 299);
    }
}
