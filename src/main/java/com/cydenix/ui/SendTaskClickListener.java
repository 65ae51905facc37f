/*
 * Checks the task form and opens a bottom dialog for choosing where to send the task. After a
 * throttle check it requires a title, body text and at least one executor, and turns the stored
 * standards, executors and watchers into JSON array strings. ExecutorDialogClickListener captures
 * these strings with the title and info, while the dialog's other two choices open
 * SendTaskTo_HLevel or just close it. The dialog is kept in SendTask's dialog field so the three
 * child listeners can dismiss it.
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

class SendTaskClickListener implements View.OnClickListener {
    final SendTask outer;
    SendTaskClickListener(SendTask o) { this.outer = o; }

    @Override
    public void onClick(View view) {

        // The keyboard is hidden before any check, so it closes even if the click is then
        // throttled or rejected.
        outer.hideSoftInput(outer.inputView);
        outer.workTypeId.equals("");
        if(!com.galvotec.ClickThrottle.isFastClick()){
            String title = outer.titleEdit.getText().toString().trim();
            // Title and info are trimmed first, so text made only of spaces counts as empty.
            if(title.equals("")) {
                outer.showToast("请填写任务标题", Toast.LENGTH_SHORT);
                return;
            } else {
                String info = outer.infoEdit.getText().toString().trim();
                if(info.equals("")) {
                    outer.showToast("请填写任务内容", Toast.LENGTH_SHORT);
                    return;
                } else {
                    RecordSet standardSet = AppDataDao.queryRunStandards();
                    standardSet.getCount();
                    JSONArray standardArray = new JSONArray();
                    // Each standard row becomes {"standId": ...}; with none stored the array stays
                    // "[]" and the task can still be sent.
                    for(int i = 0; i < standardSet.getCount(); i++) {
                        JSONObject standard = new JSONObject();
                        try {
                            standard.put("standId", standardSet.getString(i, "stdid"));
                            standardArray.put(standard);
                        } catch(JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    String standJson = standardArray.toString();
                    RecordSet executorSet = AppDataDao.queryReceivePersons();
                    // Unlike the suggestion form, every stored executor is sent, as one {"userId":
                    // ...} object per row.
                    if(executorSet.getCount() <= 0) {
                        outer.showToast("请选择执行人", Toast.LENGTH_SHORT);
                        return;
                    }
                    JSONArray executorArray = new JSONArray();
                    for(int i = 0; i < executorSet.getCount(); i++) {
                        JSONObject executor = new JSONObject();
                        try {
                            executor.put("userId", executorSet.getString(i, "userid"));
                            executorArray.put(executor);
                        } catch(JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    String executorJson = executorArray.toString();

                    RecordSet watcherSet = AppDataDao.queryZhihuiPersons();
                    watcherSet.getCount();
                    JSONArray watcherArray = new JSONArray();
                    // Watchers are optional, and an empty set gives "[]".
                    for(int i = 0; i < watcherSet.getCount(); i++) {
                        JSONObject watcher = new JSONObject();
                        try {
                            watcher.put("userId", watcherSet.getString(i, "userid"));
                            watcherArray.put(watcher);
                        } catch(JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    String watchJson = watcherArray.toString();
                    if(!outer.longitude.equals("") && !outer.latitude.equals("")){
                        outer.position.equals("");
                    }

                    LayoutInflater factory = LayoutInflater.from(outer);
                    final View view1 = factory.inflate(R.layout.mydlgsendtask, null);
                    // The label is set on the inflated view, and that view then becomes the
                    // dialog's content.
                    final TextView textview = (TextView)view1.findViewById(R.id.txtv_objname);
                    textview.setText("发给执行人");
                    // Each valid click builds a new dialog and replaces the reference held in
                    // outer.dialog.
                    outer.dialog = new AlertDialog.Builder(outer).create();
                    (outer.dialog.getWindow()).setGravity(Gravity.BOTTOM);
                    // show() runs before setContentView so AlertDialog's own layout does not
                    // replace the custom one; the three ids are then looked up in that layout.
                    outer.dialog.show();
                    (outer.dialog.getWindow()).setContentView(view1);
                    ((outer.dialog.getWindow()).findViewById(R.id.txtv_objname)).setOnClickListener(new ExecutorDialogClickListener(this, executorJson, standJson, watchJson, info, title));
                    ((outer.dialog.getWindow()).findViewById(R.id.txtv_tohlevel)).setOnClickListener(new HLevelClickListener(this));
                    ((outer.dialog.getWindow()).findViewById(R.id.txtv_cancel)).setOnClickListener(new DialogCancelClickListener(this));
                    return;
                }
            }
        }
    }
}
