/*
 * Handles the reply to a reimbursement step query on the home screen, given as JSON text under
 * "jsbackdata". After clearing the stored reimburse persons, it does one of two things. If
 * isCandidateKey accepts assigneeType and multiTask, it opens ReimburseRunStepChooseUser.
 * Otherwise it saves the listed users and opens SendResult11 through the parent activity with
 * request code 299. Both screens receive taskId, receiptId, operate, openType 1 and the raw reply.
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

class ReimburseStepResultHandler extends Handler {

    final HomeActivity activity;
    private String taskId;
    private String operate;
    private String receiptId;

    public ReimburseStepResultHandler(HomeActivity homeActivity, String taskId, String receiptId, String operate) {
        this.activity = homeActivity;
        this.taskId = taskId;
        this.receiptId = receiptId;
        this.operate = operate;
    }

    @Override
    public void handleMessage(Message message) {

        Bundle bundle;
        Intent intent;
        super.handleMessage(message);
        // The list is cleared first so that no persons from an earlier step stay stored, even when
        // parsing stops early.
        AppDataDao.clearReimbursePerson();
        int flags = Intent.FLAG_ACTIVITY_CLEAR_TOP;
        int pos2 = 0;
        String jsondata = message.getData().getString("jsbackdata");

        if (jsondata.equals("")) {
            activity.showToast("所选流程步骤有误，请重试", Toast.LENGTH_LONG);
            return;
        }
        try {
            JSONObject result = new JSONObject(jsondata);
            String signleType = result.getString("assigneeType");
            String multiTask = result.getString("multiTask");
            // This check comes before "user" is read, so the candidate path saves nobody and hands
            // the raw reply to the chooser.
            if (activity.isCandidateKey(signleType, multiTask)) {
                bundle = new Bundle();
                bundle.putString("taskId", this.taskId);
                bundle.putString("receiptId", this.receiptId);
                bundle.putString("operate", this.operate);
                bundle.putInt("openType", 1);
                bundle.putString("jsbackdata", jsondata);
                // broadSign passes the activity's qcstepAction on to the chooser screen.
                bundle.putString("broadSign", activity.qcstepAction);
                intent = new Intent(activity, ReimburseRunStepChooseUser.class);
                intent.addFlags(flags);
                intent.putExtras(bundle);
                activity.startActivity(intent);
                return;
            }
            JSONArray users = result.getJSONArray("user");
            // Here "user" holds groups, each with its own "user" array; two groups of three users
            // save six persons, in group order.
            while (pos2 < users.length()) {
                JSONArray groupUsers = users.getJSONObject(pos2).getJSONArray("user");
                for (int userIndex = 0; userIndex < groupUsers.length(); userIndex++) {
                    JSONObject user = groupUsers.getJSONObject(userIndex);
                    AppDataDao.saveReimbursePerson(user.getString("userId"), user.getString("userName"), user.getString("account"));
                }
                pos2++;
            }

        } catch (JSONException e) {
            // A missing field stops saving partway; persons saved before it stay stored, and no
            // screen opens.
            e.printStackTrace();
            activity.showToast("所选流程步骤有误，请重试", Toast.LENGTH_LONG);
            return;
        }
        bundle = new Bundle();
        bundle.putString("taskId", this.taskId);
        bundle.putString("receiptId", this.receiptId);
        bundle.putString("operate", this.operate);

        bundle.putInt("openType", 1);
        bundle.putString("jsbackdata", jsondata);
        intent = new Intent(activity, SendResult11.class).addFlags(flags);
        intent.putExtras(bundle);
        // Because the parent activity starts it, the 299 result is delivered to the parent, not to
        // this home screen.
        activity.getParent().startActivityForResult(intent, 299);

    }
}
