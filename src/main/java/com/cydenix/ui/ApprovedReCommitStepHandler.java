package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.galvotec.DataUtils;
import com.ralritor.net.AppDataDao;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ApprovedReCommitStepHandler extends Handler {
    final ApprovedReCommitActivity owner;

    ApprovedReCommitStepHandler(ApprovedReCommitActivity activity) {
        this.owner = activity;
    }

    /**
     * Receives JSON describing the chosen process step, and an empty string means the selection
     * failed. Candidate-type steps open the user chooser. Otherwise each listed user is saved
     * first, then the step is submitted.
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Bundle b = msg.getData();
        // jsbackdata must be present, because equals is called on it.
        String jsbackdata = b.getString("jsbackdata");
        if (jsbackdata.equals("")) {
            owner.showToast("所选流程步骤有误，请重试", Toast.LENGTH_LONG);
        } else {
            try {
                JSONObject obj = new JSONObject(jsbackdata);
                if (DataUtils.isCandidateType(obj.getString("assigneeType"), obj.getString("multiTask"))) {
                    owner.openUserChooser(obj);
                } else {
                    JSONArray personList = obj.getJSONArray("user");
                    for (int j = 0; j < personList.length(); j++) {
                        JSONObject temp = personList.getJSONObject(j);
                        // Each user entry needs userId, userName and account. A missing key aborts
                        // the loop, and the step is not submitted.
                        AppDataDao.saveReimbursePerson(temp.getString("userId"), temp.getString("userName"), temp.getString("account"));
                    }
                    owner.submitStepFromJson(obj);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                owner.showToast("所选流程步骤有误，请重试", Toast.LENGTH_LONG);
            }
        }
    }
}
