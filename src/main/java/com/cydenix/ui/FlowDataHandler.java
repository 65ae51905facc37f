/*
 * Receives the flow step picked in ItemListDialogA, where FlowStepResponseListener builds this
 * handler with the task's ids, and starts the next screen. The "jsbackdata" JSON string is parsed
 * for its assignee type and multi-task mode. When activity.isCandidateType is true,
 * ProcessRunStepChooseUser is opened. Otherwise the step's default users are stored through
 * AppDataDao and SendResult10 is started for a result. Both routes pass the same four ids and the
 * raw step JSON.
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

class FlowDataHandler extends Handler {

    final SingleApprovedActivity activity;
    /**
     * The four ids are set once by the constructor and copied unchanged into both launch bundles.
     */
    private String taskId = "";
    private String processInstanceId = "";
    private String definitionId = "";
    private String operate = "";

    public FlowDataHandler(SingleApprovedActivity singleApprovedActivity, String taskId2,
                           String processInstanceId2, String definitionId2, String operate2) {
        this.activity = singleApprovedActivity;
        taskId = taskId2;
        processInstanceId = processInstanceId2;
        definitionId = definitionId2;
        operate = operate2;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        //删除所有记录的步骤操作人
        AppDataDao.clearReimbursePerson();
        //组织接收流程信息
        Bundle messageBundle = msg.getData();
        String jsBackData = messageBundle.getString("jsbackdata");
        //是否没有选中流程步骤
        if (jsBackData.equals("")) {
            activity.showToast("所选流程步骤有误，请重试", Toast.LENGTH_LONG);
        } else {
            //解析选择的流程步骤数据
            try {
                JSONObject stepData = new JSONObject(jsBackData);
                //步骤审批类型
                String assigneeType = stepData
                        .getString("assigneeType");
                //步骤审批方式
                String multiTask = stepData
                        .getString("multiTask");
                //判断是否需要选择用户，如果不需要将所选流程步骤数据传出去审批
                if (activity.isCandidateType(assigneeType, multiTask)) {
                    Bundle loadParm = new Bundle();
                    loadParm.putString("taskId", taskId);
                    loadParm.putString("processInstanceId",
                            processInstanceId);
                    loadParm.putString("definitionId", definitionId);
                    loadParm.putString("operate", operate);
                    loadParm.putString("jsbackdata", jsBackData);
                    // broadSignSP carries the action string that SendResultReceiver filters on. A
                    // broadcast with that action therefore leads to SendResult10, just as the
                    // direct route below does.
                    loadParm.putString("broadSignSP", activity.broadcastAction);
                    //收取执行步骤的用户
                    Intent installIntent = new Intent(
                            activity, ProcessRunStepChooseUser.class)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    installIntent.putExtras(loadParm);
                    activity.startActivity(installIntent);
                } else {
                    //记录默认的流程步骤执行用户
                    JSONArray stepUser = stepData
                            .getJSONArray("user");
                    // Each entry must have "userId", "userName" and "account". If, say, the second
                    // of three entries lacks "account", the first is already saved when the catch
                    // runs, so the store is not empty after such an error.
                    for (int i = 0; i < stepUser.length(); i++) {
                        JSONObject userJson = stepUser
                                .getJSONObject(i);
                        String userId = userJson.getString("userId");
                        String userName = userJson.getString("userName");
                        String userAccount = userJson.getString("account");
                        AppDataDao.saveReimbursePerson(userId, userName,
                                userAccount);
                    }
                    Bundle stepParmBundle = new Bundle();
                    stepParmBundle.putString("taskId", taskId);
                    stepParmBundle.putString("processInstanceId",
                            processInstanceId);
                    stepParmBundle.putString("definitionId", definitionId);
                    stepParmBundle.putString("operate", operate);
                    stepParmBundle.putString("jsbackdata", jsBackData);

                    Log.d(SingleApprovedActivity.TAG, "taskId: " + taskId);
                    Log.d(SingleApprovedActivity.TAG, "processInstanceId: "
                            + processInstanceId);
                    Log.d(SingleApprovedActivity.TAG, "definitionId: " + definitionId);
                    Log.d(SingleApprovedActivity.TAG, "operate: " + operate);
                    Log.d(SingleApprovedActivity.TAG, "jsbackdata: " + jsBackData);

                    //不接受步骤执行用户，直接执行流程
                    Intent explosureIntent = new Intent(activity,
                            SendResult10.class)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    explosureIntent.putExtras(stepParmBundle);
                    // Request code 299 is shared with the launch in SendResultReceiver; both
                    // routes return under the same code only while both keep this value.
                    activity.startActivityForResult(explosureIntent, 299);
                }
            } catch (JSONException e) {
                // Parse errors show a toast, and the stored users stay cleared.
                e.printStackTrace();
                activity.showToast("所选流程步骤有误，请重试", Toast.LENGTH_LONG);
            }
        }
    }
}
