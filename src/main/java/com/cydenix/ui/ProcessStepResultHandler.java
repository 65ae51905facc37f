/*
 * Handles the reply to a process step query on the home screen, given as JSON text under
 * "jsbackdata". It clears the stored reimburse-person list and saves every user in the reply's
 * "user" array. It then checks assigneeType and multiTask with isCandidateKey: if accepted, it
 * opens ProcessRunStepChooseUser; otherwise it opens SendResult10 through the parent activity with
 * request code 299. Unlike the document and reimburse handlers, users are saved before the
 * candidate check, so they are stored on both paths.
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

class ProcessStepResultHandler extends Handler {

    final HomeActivity activity;
    private String processInstanceId;
    private String taskId;
    private String processDefinitionId;
    private String operate;

    public ProcessStepResultHandler(HomeActivity homeActivity, String taskId, String processInstanceId, String processDefinitionId, String operate) {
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
        int index;
        int flags = Intent.FLAG_ACTIVITY_CLEAR_TOP;
        int pos2 = 0;
        super.handleMessage(message);
        AppDataDao.clearReimbursePerson();
        String jsondata = message.getData().getString("jsbackdata");

        // Empty text means there is no step data, so the handler shows a toast and stops before
        // any parsing.
        if (jsondata.equals("")) {
            activity.showToast("所选流程步骤有误，请重试", Toast.LENGTH_LONG);
            return;

        }
        try {

            JSONObject result = new JSONObject(jsondata);

            // "user" is read before assigneeType, so a reply without it goes to the catch even if
            // it would have taken the candidate path.
            JSONArray users = result.getJSONArray("user");

            while (pos2 < users.length()) {
                JSONObject user = users.getJSONObject(pos2);
                // For a two-user reply, the loop saves both, and pos2 ends at 2, the array length.
                AppDataDao.saveReimbursePerson(user.getString("userId"), user.getString("userName"), user.getString("account"));
                pos2++;
            }
            String signleType = result.getString("assigneeType");
            // index takes the count of saved users, which equals users.length() at this point.
            index = pos2;
            String mutilType = result.getString("multiTask");

            if (activity.isCandidateKey(signleType, mutilType)) {
                bundle = new Bundle();
                bundle.putString("taskId", this.taskId);
                bundle.putString("processInstanceId", this.processInstanceId);
                bundle.putString("definitionId", this.processDefinitionId);
                bundle.putString("operate", this.operate);
                bundle.putString("jsbackdata", jsondata);
                // broadSignSP passes the activity's qcstepSpAction on to the chooser screen.
                bundle.putString("broadSignSP", activity.qcstepSpAction);
                intent = new Intent(activity, ProcessRunStepChooseUser.class);
                intent.addFlags(flags);
                intent.putExtras(bundle);
                activity.startActivity(intent);
                return;
            }
            while (true) {
                // Since index already equals users.length(), the first pass takes this branch and
                // opens SendResult10.
                if (index >= users.length()) {
                    bundle = new Bundle();
                    bundle.putString("taskId", this.taskId);
                    bundle.putString("processInstanceId", this.processInstanceId);
                    bundle.putString("definitionId", this.processDefinitionId);
                    bundle.putString("operate", this.operate);
                    bundle.putString("jsbackdata", jsondata);
                    intent = new Intent(activity, SendResult10.class).addFlags(flags);
                    intent.putExtras(bundle);
                    // Because the parent activity starts it, the 299 result is delivered to the
                    // parent, not to this home screen.
                    activity.getParent().startActivityForResult(intent, 299);
                    return;
                }
                JSONObject user = users.getJSONObject(index);
                AppDataDao.saveReimbursePerson(user.getString("userId"), user.getString("userName"), user.getString("account"));
                index++;
            }


        } catch (JSONException e) {
            // No return needed: this is the end of the method, so a parse failure opens nothing
            // and shows a toast.
            e.printStackTrace();
            activity.showToast("所选流程步骤有误，请重试", Toast.LENGTH_LONG);
        }
    }
}
