/*
 * Acts on the flow step picked in the detail page's step dialog. Stored reimbursement persons are
 * cleared on every message, and then the step JSON decides the route. When isCandidateKey rejects
 * the step's assignee type and multi-task flag, every listed user is stored and the result page
 * opens under request code 299. Otherwise the person-choosing screen opens without awaiting a
 * result and receives the broadcast action that DetailBroadcastReceiver listens for. Both routes
 * pass on the task, receipt and operation ids from construction plus the raw step JSON.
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

class ProcessChooseUserHandler extends Handler {
    final OtherReimburseDetail activity;

    public ProcessChooseUserHandler(OtherReimburseDetail activity, String taskId, String receiptId, String operate) {
        this.activity = activity;
        this.taskId = taskId;
        this.receiptId = receiptId;
        this.operate = operate;
    }

    private String taskId;
    private String receiptId;
    private String operate;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // 选择了处理人
        AppDataDao.clearReimbursePerson();
        Bundle bl = msg.getData();
        String chooseJsonData = bl.getString("jsbackdata");
        Log.d("零星报销选择流程数据", chooseJsonData);
        if (chooseJsonData.equals("")) {
            //所选流程步骤有误，请重试
            activity.showToast("所选流程步骤有误，请重试", Toast.LENGTH_LONG);
        } else {
            try {
                JSONObject chooseJsonObject = new JSONObject(chooseJsonData);
                String assigneeType = chooseJsonObject.getString("assigneeType");
                String multiTask = chooseJsonObject.getString("multiTask");
                if (!activity.isCandidateKey(assigneeType, multiTask)) {
                    // 其他情况，直接发送
                    JSONArray userList = chooseJsonObject.getJSONArray("user");
                    // The step's user array holds groups, each with its own user array. For
                    // example, two groups with 3 and 1 users give 4 saveReimbursePerson calls, in
                    // group order.
                    for (int i = 0; i < userList.length(); i++) {
                        JSONArray userData = userList.getJSONObject(i).getJSONArray("user");
                        for (int j = 0; j < userData.length(); j++) {
                            JSONObject childJson = userData.getJSONObject(j);
                            // A missing userId, userName or account throws JSONException partway
                            // through the loop. Persons saved before that point stay stored while
                            // the error toast shows, and no page opens.
                            AppDataDao.saveReimbursePerson(childJson.getString("userId"),
                                    childJson.getString("userName"), childJson.getString("account"));
                        }
                    }
                    // 转到处理结果页
                    Bundle dealBl = new Bundle();
                    dealBl.putString("taskId", taskId);
                    dealBl.putString("receiptId", receiptId);
                    dealBl.putString("operate", operate);
                    dealBl.putInt("openType", 1);
                    dealBl.putString("jsbackdata", chooseJsonData);
                    Intent doIntent = new Intent(activity, SendResult11.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    doIntent.putExtras(dealBl);
                    activity.startActivityForResult(doIntent, 299);
                } else {
                    // 需要选择处理人
                    // 转到选择人员班理页面
                    Bundle dealBl = new Bundle();
                    dealBl.putString("taskId", taskId);
                    dealBl.putString("receiptId", receiptId);
                    dealBl.putString("operate", operate);
                    dealBl.putInt("openType", 1);
                    dealBl.putString("jsbackdata", chooseJsonData);
                    dealBl.putString("broadSign", activity.broadcastAction);
                    Intent doIntent = new Intent(activity, ReimburseRunStepChooseUser.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    doIntent.putExtras(dealBl);
                    // Opened with startActivity, so this screen sends nothing back through
                    // onActivityResult. Its outcome can only reach the page by another path, such
                    // as the broadcast named in broadSign.
                    activity.startActivity(doIntent);
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
                activity.showToast("所选流程步骤有误，请重试", Toast.LENGTH_LONG);
            }
        }
    }
}
