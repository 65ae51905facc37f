/*
 * Applies a step picked in SendProcessChooseStep's spinner. The destinations entry whose
 * "destinationName" matches the shown text supplies the assignee type, result, variable name and
 * value, and multi-task flag. Its "user" array is saved into the stored person list. For an
 * "assignee" step, the user names and accounts are joined into personEdit and accounts; other
 * types leave personEdit empty for a manual choice. When isPersonRequired returns false,
 * personEdit is hidden.
 */
package com.cydenix.ui;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.ralritor.net.AppDataDao;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ProcessStepSelectListener implements AdapterView.OnItemSelectedListener {
    final SendProcessChooseStep step;

    ProcessStepSelectListener(SendProcessChooseStep step) {
        this.step = step;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View arg1, int pos, long arg3) {
        String selectName = this.step.itemSpinner.getSelectedItem().toString();
        // The stored list is cleared before the search, so afterwards it holds only the matched
        // step's users, or nothing when no name matches.
        AppDataDao.clearReimbursePerson();
        int i = 0;
        // This loop has no break, so every entry is checked. If two entries share a name, the
        // later one's fields overwrite the earlier and both entries' users are saved.
        while (i < this.step.destinations.length()) {
            try {
                JSONObject obj = this.step.destinations.getJSONObject(i);
                if (selectName.equals(obj.getString("destinationName"))) {
                    this.step.assigneeType = obj.getString("assigneeType");
                    this.step.processName = obj.getString("assigneeResult");
                    this.step.variableName = obj.getString("variableName");
                    this.step.variableValue = obj.getString("variableValue");
                    this.step.multiTask = obj.getString("multiTask");
                    JSONArray user = obj.getJSONArray("user");
                    // Each user is stored by id, name and account. A missing key throws, which
                    // skips the rest of this entry but keeps the users already saved.
                    for (int j = 0; j < user.length(); j++) {
                        JSONObject subObj = user.getJSONObject(j);
                        AppDataDao.saveReimbursePerson(subObj.getString("userId"), subObj.getString("userName"), subObj.getString("account"));
                    }
                    int k;
                    JSONObject subObj2;
                    if (this.step.assigneeType.equals("assignee")) {
                        String username = "";
                        this.step.accounts = "";
                        for (k = 0; k < user.length(); k++) {
                            subObj2 = user.getJSONObject(k);
                            // Each user adds its value plus a trailing comma to both strings, so
                            // users A and B give "A,B," here.
                            username = new StringBuilder(String.valueOf(username)).append(subObj2.getString("userName")).append(",").toString();
                            SendProcessChooseStep sendProcessChooseStep = this.step;
                            sendProcessChooseStep.accounts = new StringBuilder(String.valueOf(sendProcessChooseStep.accounts)).append(subObj2.getString("account")).append(",").toString();
                        }
                        if (!username.equals("")) {
                            // The trailing comma is cut from both strings, so "A,B," becomes
                            // "A,B". The test uses username, so accounts is trimmed only when at
                            // least one user was read.
                            this.step.accounts = this.step.accounts.substring(0, this.step.accounts.length() - 1);
                            this.step.personEdit.setText(username.substring(0, username.length() - 1));
                        } else {
                            // With an empty "user" array, accounts stays "" and personEdit shows
                            // an error text in its place.
                            this.step.personEdit.setText("此步骤有误，无接收人");
                        }
                    } else {
                        // Non-assignee steps leave accounts at its previous value and show a hint
                        // asking the user to pick receivers.
                        this.step.personEdit.setText("");
                        this.step.personEdit.setHint("请点击选择接收人");
                    }
                    // This check runs after the text above, so for a final step the text is
                    // replaced and the field is hidden.
                    if (!this.step.isPersonRequired()) {
                        this.step.personEdit.setVisibility(View.GONE);
                        this.step.personEdit.setText("流程已到最后一步，请直接点击确定返回");
                    }
                }
            } catch (JSONException e) {
                Log.d("获取流程步骤出错：", e.getMessage());
                e.printStackTrace();
            }
            i++;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }
}
