package com.cydenix.ui;

import android.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.db.RecordSet;
import com.ralritor.R;
import com.ralritor.net.AppDataDao;
import com.qcremote.DefaultApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checks the title, content and executors, builds the JSON arrays for sending, and shows the
 * bottom confirmation dialog.
 */
class SendTaskClickListener2 implements View.OnClickListener {
    final SendTaskActivity owner;

    SendTaskClickListener2(SendTaskActivity sendtaskactivity) {
        super();
        owner = sendtaskactivity;
    }

    public void onClick(View v) {
        owner.hideSoftInput(owner.inputView);
        owner.workTypeId2.equals("");
        // Everything below runs only when checkNetwork() returns false.
        if (!DefaultApplication.checkNetwork()) {
            String title = owner.titleEdit2.getText().toString().trim();
            // The title is trimmed, so a title of only spaces is rejected.
            if (title.equals(""))
                owner.showToast("\u8BF7\u586B\u5199\u4EFB\u52A1\u6807\u9898", Toast.LENGTH_SHORT);
            else {
                String content = owner.contentEdit.getText().toString().trim();
                // The content is also trimmed and must not be empty.
                if (content.equals(""))
                    owner.showToast("\u8BF7\u586B\u5199\u4EFB\u52A1\u5185\u5BB9", Toast.LENGTH_SHORT);
                else {
                    // Each standard row becomes {"standId": stdid}. With no rows the result is
                    // "[]", which is allowed.
                    RecordSet onfile = AppDataDao.queryRunStandards();
                    onfile.getCount();
                    String standardJson = "";
                    JSONArray standardArray = new JSONArray();
                    int l = 0;
                    while (l < onfile.getCount()) {
                        JSONObject standard = new JSONObject();
                        try {
                            // A failed put skips that row and the loop goes on.
                            standard.put("standId", onfile.getString(l, "stdid"));
                            standardArray.put(standard);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        l++;
                    }
                    standardJson = standardArray.toString();
                    RecordSet receivepersons = AppDataDao.queryReceivePersons();
                    // At least one executor is required. Nothing is shown or sent when the table
                    // is empty.
                    if (receivepersons.getCount() <= 0) {
                        owner.showToast("\u8BF7\u9009\u62E9\u6267\u884C\u4EBA", Toast.LENGTH_SHORT);
                        return;
                    }
                    String executorJson = "";
                    JSONArray executorArray = new JSONArray();
                    int i = 0;
                    while (i < receivepersons.getCount()) {
                        JSONObject sendtouser = new JSONObject();
                        try {
                            // Each executor becomes {"userId": userid}, for example
                            // [{"userId":"12"}].
                            sendtouser.put("userId", receivepersons.getString(i, "userid"));
                            executorArray.put(sendtouser);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        i++;
                    }
                    executorJson = executorArray.toString();
                    // Zhihui persons are optional and give "[]" when there are none.
                    RecordSet zhihuipersonset = AppDataDao.queryZhihuiPersons();
                    zhihuipersonset.getCount();
                    String notifyJson = "";
                    JSONArray notifyArray = new JSONArray();
                    int k2 = 0;
                    while (k2 < zhihuipersonset.getCount()) {
                        JSONObject notifyUser = new JSONObject();
                        try {
                            notifyUser.put("userId", zhihuipersonset.getString(k2, "userid"));
                            notifyArray.put(notifyUser);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        k2++;
                    }
                    notifyJson = notifyArray.toString();
                    if (!owner.longitude.equals("") && !owner.latitude.equals("")) {
                        owner.position.equals("");
                    }
                    View sh_checkPer = LayoutInflater.from(owner).inflate(R.layout.mydlgsendtask, null);
                    TextView textview = (TextView) sh_checkPer.findViewById(R.id.txtv_objname);
                    textview.setText("发给执行人");
                    owner.dialog = (new AlertDialog.Builder(owner)).create();
                    // The dialog sits at the bottom of the screen.
                    owner.dialog.getWindow().setGravity(Gravity.BOTTOM);
                    owner.dialog.show();
                    // AlertDialog builds its own content when shown, so the custom layout must be
                    // set after show().
                    owner.dialog.getWindow().setContentView(sh_checkPer);
                    // The strings are stored by position and reach submitTask in this same order.
                    owner.dialog.getWindow().findViewById(R.id.txtv_objname).setOnClickListener(new SendTaskConfirmClickListener(this, executorJson, standardJson, notifyJson, content, title));
                    owner.dialog.getWindow().findViewById(R.id.txtv_tohlevel).setOnClickListener(new HLevelClickListener2(this));
                    owner.dialog.getWindow().findViewById(R.id.txtv_cancel).setOnClickListener(new CancelClickListener(this));

                }
            }
        }
    }
}
