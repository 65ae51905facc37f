/*
 * Validates a new task on a TransmitTask screen and, when it passes, builds the JSON payload and
 * asks where to send it. It proceeds only when DefaultApplication.checkNetwork returns false, then
 * requires a non-blank title and content. It turns the run standards, receive persons and notify
 * persons returned by AppDataDao into JSON array strings, and stops if no executor is stored. A
 * bottom-anchored dialog then offers three choices: SendTaskTargetClickListener sends directly
 * with the built strings, SendTaskToHLevelClickListener opens a superior picker, and
 * SendTaskCancelClickListener closes the dialog.
 */
package com.cydenix.ui;

import android.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ralritor.net.AppDataDao;
import com.db.RecordSet;
import com.ralritor.R;
import com.qcremote.DefaultApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 生成编辑任务的JSON数据。
 */
class SendTaskClickListener3 implements View.OnClickListener {

    /**
     * Package-visible so the three dialog button listeners can reach the TransmitTask and its
     * dialog through this owner.
     */
    final TransmitTask transmitTask;

    SendTaskClickListener3(TransmitTask transmitTask) {
        this.transmitTask = transmitTask;
    }

    @Override
    public void onClick(View v) {
        // The soft keyboard is hidden before any toast or dialog below appears.
        transmitTask.hideSoftInput(transmitTask.inputView);

        if (transmitTask.workTypeId.equals("")) {
        }
        // All validation and sending happen only when checkNetwork returns false; otherwise the
        // click does nothing.
        if (!DefaultApplication.checkNetwork()) {
            // The title is checked before the content, so when both are blank only the title
            // prompt appears.
            String taskTitle = transmitTask.titleInput.getText().toString().trim();
            if (taskTitle.equals("")) {
                transmitTask.showToast("请填写任务标题", Toast.LENGTH_SHORT);
            } else {
                String taskContent = transmitTask.contentInput.getText().toString().trim();
                if (taskContent.equals("")) {
                    transmitTask.showToast("请填写任务内容", Toast.LENGTH_SHORT);
                } else {
                    //执行标准
                    RecordSet standardRs = AppDataDao.queryRunStandards();
                    standardRs.getCount();

                    // Each standard row becomes an object {"standId": id}; with zero rows the
                    // string is [].
                    JSONArray standardArray = new JSONArray();
                    for (int i = 0; i < standardRs.getCount(); i++) {
                        JSONObject standardObj = new JSONObject();
                        try {
                            standardObj.put("standId", standardRs.getString(i, "stdid"));
                            standardArray.put(standardObj);
                        } catch (JSONException e) {
                            // A failed put skips only that row; the rest of the array is still
                            // built.
                            e.printStackTrace();
                        }
                    }
                    String standards = standardArray.toString();

                    //执行人
                    RecordSet runPersonRs = AppDataDao.queryReceivePersons();
                    // Executors are the one required list: with none stored the click ends here
                    // with a prompt and no dialog.
                    if (runPersonRs.getCount() <= 0) {
                        transmitTask.showToast("请选择执行人", Toast.LENGTH_SHORT);
                        return;
                    }

                    // Each row maps to {"userId": id}, so two stored executors give a two-element
                    // array.
                    JSONArray personArray = new JSONArray();
                    for (int i = 0; i < runPersonRs.getCount(); i++) {
                        JSONObject personObj = new JSONObject();
                        try {
                            personObj.put("userId", runPersonRs.getString(i, "userid"));
                            personArray.put(personObj);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    String executors = personArray.toString();

                    //任务通知人员
                    RecordSet noticePersonRs = AppDataDao.queryZhihuiPersons();
                    noticePersonRs.getCount();

                    // Notify users are optional; zero rows still yield the string [].
                    JSONArray noticePersonArray = new JSONArray();
                    for (int i = 0; i < noticePersonRs.getCount(); i++) {
                        JSONObject noticePersonObj = new JSONObject();
                        try {
                            noticePersonObj.put("userId", noticePersonRs.getString(i, "userid"));
                            noticePersonArray.put(noticePersonObj);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    String notifyUsers = noticePersonArray.toString();

                    //附件
                    if (!transmitTask.longitude.equals("") && !transmitTask.latitude.equals("")) {
                        if (!transmitTask.position.equals("")) {
                        }
                    }

                    //弹出对话框供选择
                    View m_view = LayoutInflater.from(transmitTask).inflate(R.layout.mydlgsendtask, null);
                    TextView obj_name = (TextView) m_view.findViewById(R.id.txtv_objname);
                    // The first dialog option is labelled 发给执行人 at runtime, whatever the layout
                    // holds.
                    obj_name.setText("发给执行人");

                    // Stored on transmitTask so the three button listeners, which hold only this
                    // owner, can dismiss it.
                    transmitTask.dialog = new AlertDialog.Builder(transmitTask).create();
                    transmitTask.dialog.getWindow().setGravity(Gravity.BOTTOM);
                    transmitTask.dialog.show();
                    // Content is set after show(), because AlertDialog installs its own layout
                    // when first shown and would replace content set earlier; the findViewById
                    // calls below search this inflated layout.
                    transmitTask.dialog.getWindow().setContentView(m_view);
                    // The strings built above are passed in as values, so changes to the
                    // selections after the dialog opens do not alter what this button sends.
                    transmitTask.dialog.getWindow().findViewById(R.id.txtv_objname).setOnClickListener(
                            new SendTaskTargetClickListener(this, executors, standards, notifyUsers, taskContent, taskTitle));
                    transmitTask.dialog.getWindow().findViewById(R.id.txtv_tohlevel).setOnClickListener(
                            new SendTaskToHLevelClickListener(SendTaskClickListener3.this));
                    transmitTask.dialog.getWindow().findViewById(R.id.txtv_cancel).setOnClickListener(
                            new SendTaskCancelClickListener(SendTaskClickListener3.this));
                }
            }
        }
    }
}
