/*
 * Applies a step picked in SendReimburseChooseStep's spinner. The users entry whose
 * "destinationName" matches the shown text sets the assignee fields. Its "user" array is rewritten
 * for a CostNatureAdapter2 list. The stored person list is cleared on each pick, so ticks start
 * empty for the new step.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.AdapterView;

import com.adapter.CostNatureAdapter2;
import com.ralritor.net.AppDataDao;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class StepFlowSelectListener implements AdapterView.OnItemSelectedListener {
    final SendReimburseChooseStep step;

    StepFlowSelectListener(SendReimburseChooseStep step) {
        this.step = step;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View arg1, int pos, long arg3) {
        String selectName = this.step.spinner.getSelectedItem().toString();
        JSONArray user = new JSONArray();
        int i = 0;
        // The first match breaks out. With no match, the fields keep their earlier values and user
        // stays empty, so the list is shown empty.
        while (i < this.step.users.length()) {
            try {
                JSONObject obj = this.step.users.getJSONObject(i);
                if (selectName.equals(obj.getString("destinationName"))) {
                    // accounts receives the step name here, and StepSubmitClickListener checks it
                    // for "" and returns it as the result.
                    this.step.accounts = obj.getString("destinationName");
                    this.step.assigneeType = obj.getString("assigneeType");
                    this.step.processName = obj.getString("assigneeResult");
                    this.step.variableName = obj.getString("variableName");
                    this.step.variableValue = obj.getString("variableValue");
                    this.step.multiTask = obj.getString("multiTask");
                    user = obj.getJSONArray("user");
                    break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            i++;
        }
        AppDataDao.clearReimbursePerson();
        JSONArray array = new JSONArray();
        int j = 0;
        // Keys are renamed, so {userId:"7",userName:"u7",account:"a7"} becomes
        // {id:"7",account:"a7",name:"u7"}. A user missing any key is logged and left out.
        while (j < user.length()) {
            try {
                JSONObject userObj = user.getJSONObject(j);
                JSONObject tmp = new JSONObject();
                tmp.put("id", userObj.getString("userId"));
                tmp.put("account", userObj.getString("account"));
                tmp.put("name", userObj.getString("userName"));
                array.put(tmp);
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
            j++;
        }
        this.step.processList.setAdapter(new CostNatureAdapter2(this.step, array, this.step.handler));
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }
}
