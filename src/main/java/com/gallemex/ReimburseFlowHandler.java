/*
 * Receives a message holding the chosen reimbursement flow step as JSON under "jsbackdata" for
 * OtherReimburseDetail_Jpush. The page's isCandidateType, given assigneeType and multiTask, picks
 * the route. When it returns false, every user in every group is saved through AppDataDao and
 * SendResult11 is opened for a result. When it returns true, ReimburseRunStepChooseUser is opened
 * with the page's broadcastAction under "broadSign". The taskId, receiptId and operate values are
 * fixed at construction and forwarded on both routes.
 */
package com.gallemex;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.ralritor.net.AppDataDao;
import com.cydenix.ui.ReimburseRunStepChooseUser;
import com.cydenix.ui.SendResult11;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 处理所选流程步骤的返回数据，按处理人类型跳转到发送页面或选择处理人页面
class ReimburseFlowHandler extends Handler {
    final OtherReimburseDetail_Jpush activity;
    private String receiptId, operate, taskId;

    public ReimburseFlowHandler(final OtherReimburseDetail_Jpush act, String task, String id, String op) {
        activity = act;
        taskId = task;
        receiptId = id;
        operate = op;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // Saved persons are cleared on every message, before any parsing, so an empty payload, a
        // parse error or the candidate route leaves the store empty rather than holding the people
        // of an earlier step.
        AppDataDao.clearReimbursePerson();

        Bundle b = msg.getData();
        String jsbackdata = b.getString("jsbackdata");
        Log.d("零星报销选择流程数据", jsbackdata);
        if (jsbackdata.equals("")) {
            activity.showToast("所选流程步骤有误，请重试", Toast.LENGTH_LONG);
        } else {
            try {
                JSONObject json = new JSONObject(jsbackdata);

                // Both keys are required; a missing one throws JSONException and ends in the same
                // toast as an empty payload.
                String assigneeType = json.getString("assigneeType");
                String multiTask = json.getString("multiTask");

                if (!activity.isCandidateType(assigneeType, multiTask)) {
                    // 人员
                    JSONArray groups = json.getJSONArray("user");
                    // Expected shape: "user" is an array of groups, and each group has its own
                    // "user" array of objects with userId, userName and account. For example,
                    // groups of 3 and 2 users save 5 persons.
                    for (int i = 0; i < groups.length(); i++) {
                        JSONObject group = groups.getJSONObject(i);
                        JSONArray users = group.getJSONArray("user");
                        for (int j = 0; j < users.length(); j++) {
                            JSONObject user = users.getJSONObject(j);
                            AppDataDao.saveReimbursePerson(user.getString("userId"), user.getString("userName"), user.getString("account"));
                        }
                    }

                    // Both routes send the same five extras, with openType always 1 and the raw
                    // step JSON forwarded unchanged.
                    Bundle bundle = new Bundle();
                    bundle.putString("taskId", taskId);
                    bundle.putString("receiptId", receiptId);
                    bundle.putString("operate", operate);
                    bundle.putInt("openType", 1);
                    bundle.putString("jsbackdata", jsbackdata);
                    Intent intent = new Intent(activity, SendResult11.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtras(bundle);
                    // Only this route waits for a result, under request code 299; the candidate
                    // route uses plain startActivity.
                    activity.startActivityForResult(intent, 299);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("taskId", taskId);
                    bundle.putString("receiptId", receiptId);
                    bundle.putString("operate", operate);
                    bundle.putInt("openType", 1);
                    bundle.putString("jsbackdata", jsbackdata);
                    bundle.putString("broadSign", activity.broadcastAction);
                    Intent intent = new Intent(activity, ReimburseRunStepChooseUser.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                activity.showToast("所选流程步骤有误，请重试", Toast.LENGTH_LONG);
            }
        }
    }
}
