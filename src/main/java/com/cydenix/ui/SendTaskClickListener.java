package com.cydenix.ui;

import android.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ralritor.net.AppDataDao;
import com.db.RecordSet;
import com.ralritor.R;
import com.qcremote.DefaultApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Validates the task form, gathers standards, executors and watchers as JSON arrays, then shows a
 * dialog asking how to send.
 */
class SendTaskClickListener implements View.OnClickListener {
    final SendTask outer;
    SendTaskClickListener(SendTask o) { this.outer = o; }

    @Override
    public void onClick(View view) {

        // This runs before the fast-click guard, so it happens on every tap, including ones the
        // guard ignores.
        outer.hideSoftInput(outer.inputView);
        outer.workTypeId.equals("");
        if(!com.galvotec.ClickThrottle.isFastClick()){
            String title = outer.titleEdit.getText().toString().trim();
            // Title is checked first, then content. Both are trimmed, so whitespace-only counts as
            // empty.
            if(title.equals("")) {
                outer.showToast("请填写任务标题", 0);
                return;
            } else {
                String info = outer.infoEdit.getText().toString().trim();
                if(info.equals("")) {
                    outer.showToast("请填写任务内容", 0);
                    return;
                } else {
                    // Each standard becomes {"standId": ...}. With none selected, "[]" is sent.
                    RecordSet recordset = AppDataDao.queryRunStandards();
                    recordset.getCount();
                    JSONArray jsonArray = new JSONArray();
                    for(int i = 0; i < recordset.getCount(); i++) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("standId", recordset.getString(i, "stdid"));
                            jsonArray.put(jsonObject);
                        } catch(JSONException jsonexception1) {
                            jsonexception1.printStackTrace();
                        }
                    }

                    String standJson = jsonArray.toString();
                    RecordSet recordset1 = AppDataDao.queryReceivePersons();
                    // At least one executor is required. Unlike the suggestion form, every
                    // executor row is sent, not just the first.
                    if(recordset1.getCount() <= 0) {
                        outer.showToast("请选择执行人", 0);
                        return;
                    }
                    JSONArray jsonarray1 = new JSONArray();
                    for(int i1 = 0; i1 < recordset1.getCount(); i1++) {
                        JSONObject jsonObject1 = new JSONObject();
                        try {
                            jsonObject1.put("userId", recordset1.getString(i1, "userid"));
                            jsonarray1.put(jsonObject1);
                        } catch(JSONException jsonexception3) {
                            jsonexception3.printStackTrace();
                        }
                    }

                    String executorJson = jsonarray1.toString();

                    // Watchers are optional; with none, "[]" is sent.
                    RecordSet recordset2 = AppDataDao.queryZhihuiPersons();
                    recordset2.getCount();
                    JSONArray jsonarray2 = new JSONArray();
                    for(int i2 = 0; i2 < recordset2.getCount(); i2++) {
                        JSONObject jsonObject2 = new JSONObject();
                        try {
                            jsonObject2.put("userId", recordset2.getString(i2, "userid"));
                            jsonarray2.put(jsonObject2);
                        } catch(JSONException jsonexception4) {
                            jsonexception4.printStackTrace();
                        }
                    }

                    String watchJson = jsonarray2.toString();
                    if(!outer.longitude.equals("") && !outer.latitude.equals("")){
                        outer.position.equals("");
                    }

                    // The bottom dialog offers three choices: send to executors, open
                    // SendTaskTo_HLevel, or cancel.
                    LayoutInflater factory = LayoutInflater.from(outer);
                    final View view1 = factory.inflate(R.layout.mydlgsendtask, null);
                    final TextView textview = (TextView)view1.findViewById(R.id.txtv_objname);
                    textview.setText("发给执行人");
                    outer.dialog = new AlertDialog.Builder(outer).create();
                    (outer.dialog.getWindow()).setGravity(Gravity.BOTTOM);
                    // show() must come before setContentView so the custom layout replaces the
                    // dialog's built content. Clicks are bound only after that.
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
