/*
 * Handler for department-level selection messages from the department list. It finds the
 * department in the cached JSON array whose deptId matches the message, then walks that
 * department's users. For type 0 it collects users not already stored as receivers or copy persons
 * into one RecordSet and inserts them in a single call. For type 1 it deletes each of the
 * department's users from the copy-person store. The selection summary is refreshed in both cases.
 */
package com.ralritor.ui.email;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ralritor.net.AppDataDao;
import com.db.RecordSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DeptUserLoadHandler extends Handler {
    final Email_CpyPerson owner;

    DeptUserLoadHandler(Email_CpyPerson owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Bundle bundle = msg.getData();
        String deptId = bundle.getString("deptId");
        int type = bundle.getInt("type");
        RecordSet rs = new RecordSet();
        try {
            // Relies on cachedJsonArray having been filled by DeptResponseListener before any
            // message arrives.
            for (int i = 0; i < this.owner.cachedJsonArray.length(); i++) {
                JSONObject dept = this.owner.cachedJsonArray.getJSONObject(i);
                if (dept.getString("deptId").equals(deptId)) {
                    JSONArray users = dept.getJSONArray("user");
                    int j = 0;
                    while (j < users.length()) {
                        JSONObject tmp = users.getJSONObject(j);
                        String userid = tmp.getString("userId");
                        // records are keyed by the user's position in the department list
                        if (AppDataDao.queryEmailRcvPersonByUserid(userid).getCount() <= 0
                                && AppDataDao.queryEmailCpyPersonByUsername(tmp.getString("userName")).getCount() <= 0) {
                            // Example: with users A, B and C where B is already a receiver, rows
                            // are written at indexes 0 and 2 only.
                            rs.put(j, "deptId", dept.getString("deptId"));
                            rs.put(j, "deptName", dept.getString("deptName"));
                            rs.put(j, "userid", userid);
                            rs.put(j, "username", tmp.getString("userName"));
                            rs.put(j, "account", tmp.getString("account"));
                        }
                        if (type == 1) {
                            AppDataDao.deleteEmailCpyPerson(userid);
                        }
                        j++;
                    }
                    // Department ids are treated as unique: the search stops at the first match.
                    break;
                }
            }
        } catch (JSONException e) {
            // A malformed entry stops the walk, but for type 0 the rows already gathered are still
            // inserted below.
            e.printStackTrace();
        }
        // Insertion happens once after the loop, so a type 0 message with no new users passes an
        // empty RecordSet.
        if (type == 0) {
            AppDataDao.insertEmailCpyPersons(rs);
        }
        this.owner.updateSelectionSummary();
    }
}
