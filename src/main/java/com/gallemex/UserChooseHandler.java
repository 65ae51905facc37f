/*
 * Receives the flow step the user chose and decides how its performers are picked. The step
 * arrives as JSON text in the message's "jsbackdata" string, and its assignee type and multi-task
 * flag go to isCandidateType. For candidate steps it opens the person chooser with the task
 * identifiers and the activity's actionName. Otherwise it saves the step's fixed users through
 * AppDataDao and opens the send-result screen directly for a result. Both paths forward the raw
 * step text unchanged.
 */
package com.gallemex;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.ralritor.net.AppDataDao;
import com.cydenix.ui.ProcessRunStepChooseUser;
import com.cydenix.ui.SendResult10;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 人员选择，返回值监听
 */
class UserChooseHandler extends Handler {
    final SingleApprovedActivity_Jpush activity;
    /**
     * Passed in by FlowStepResponseListener and forwarded unchanged in both launch bundles.
     */
    private String taskId;
    private String processInstanceId;
    private String definitionId;
    private String operate;

    public UserChooseHandler(SingleApprovedActivity_Jpush activity, String taskId, String processInstanceId, String definitionId, String operate) {
        this.activity = activity;
        this.taskId = taskId;
        this.processInstanceId = processInstanceId;
        this.definitionId = definitionId;
        this.operate = operate;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The saved person list is cleared at the start of every message, before any branch, so
        // people saved for an earlier step never carry over into this one.
        AppDataDao.clearReimbursePerson();// 清空人员选择区
        Bundle bundle = msg.getData();
        String jsbackdata = bundle.getString("jsbackdata");
        // An empty string is treated as a bad step choice: the handler only toasts and opens
        // nothing.
        if (jsbackdata.equals("")) {
            activity.showToast("所选流程步骤有误，请重试", Toast.LENGTH_LONG);
        } else {
            try {
                JSONObject obj = new JSONObject(jsbackdata);
                String userType = obj.getString("assigneeType");// 下一步执行人类型
                String multiTask = obj.getString("multiTask");// 下一步多任务实例
                // isCandidateType on the activity chooses between the two paths, using the
                // assignee type and the multi-task flag.
                if (activity.isCandidateType(userType, multiTask)) {
                    Bundle bundleInfo = new Bundle();
                    bundleInfo.putString("taskId", taskId);
                    bundleInfo.putString("processInstanceId", processInstanceId);
                    bundleInfo.putString("definitionId", definitionId);
                    bundleInfo.putString("operate", operate);
                    bundleInfo.putString("jsbackdata", jsbackdata);
                    // Only the chooser path gets "broadSignSP", set to actionName, which is the
                    // same action SendResultReceiver2 matches; the direct path below leaves it
                    // out.
                    bundleInfo.putString("broadSignSP", activity.actionName);
                    Intent personIntent = new Intent(activity, ProcessRunStepChooseUser.class)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    personIntent.putExtras(bundleInfo);
                    activity.startActivity(personIntent);
                } else {
                    // For fixed assignees, every entry of "user" must have userId, userName and
                    // account. A missing key aborts the loop and opens no screen, but earlier
                    // entries have already been passed to saveReimbursePerson.
                    JSONArray userList = obj.getJSONArray("user");
                    // For example, a "user" array of two entries makes two saveReimbursePerson
                    // calls, in array order, before the screen opens.
                    for (int i = 0; i < userList.length(); i++) {
                        JSONObject userObj = userList.getJSONObject(i);
                        String userId = userObj.getString("userId");
                        String userName = userObj.getString("userName");
                        String account = userObj.getString("account");
                        AppDataDao.saveReimbursePerson(userId, userName, account);
                    }

                    Bundle bundleInfo = new Bundle();
                    bundleInfo.putString("taskId", taskId);
                    bundleInfo.putString("processInstanceId", processInstanceId);
                    bundleInfo.putString("definitionId", definitionId);
                    bundleInfo.putString("operate", operate);
                    bundleInfo.putString("jsbackdata", jsbackdata);
                    Log.d(SingleApprovedActivity_Jpush.TAG, "taskId: " + taskId);
                    Log.d(SingleApprovedActivity_Jpush.TAG, "processInstanceId: " + processInstanceId);
                    Log.d(SingleApprovedActivity_Jpush.TAG, "definitionId: " + definitionId);
                    Log.d(SingleApprovedActivity_Jpush.TAG, "operate: " + operate);
                    Log.d(SingleApprovedActivity_Jpush.TAG, "jsbackdata: " + jsbackdata);
                    Intent intent = new Intent(activity, SendResult10.class)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtras(bundleInfo);
                    // Request code 299 is the same one SendResultReceiver2 uses when it opens this
                    // screen.
                    activity.startActivityForResult(intent, 299);
                }
            } catch (JSONException e) {
                // Any JSON failure, including a missing "assigneeType", "multiTask" or "user",
                // prints a stack trace and shows a toast.
                e.printStackTrace();
                activity.showToast("所选流程步骤有误，请重试", Toast.LENGTH_LONG);
            }
        }
    }
}
