/*
 * Handles the server reply to a department query on the Run_Person screen. On success it walks
 * each department in data and each user in that department's user array, writes id and name into
 * the activity's groups table and stores the user as a receiver through AppDataDao, with a type
 * taken from the checkbox state given at construction; then it calls refreshSelected. On a false
 * success flag or malformed top-level JSON it unchecks deptCheckBox and shows a toast.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.ralritor.net.AppDataDao;
import com.qcremote.DefaultApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PersonDeptResponseListener implements Response.Listener<JSONObject> {

    final Run_Person activity;

    /**
     * Checkbox state captured when the request was made: true saves each user with type 0, false
     * with type 1.
     */
    private boolean isChecked;

    public PersonDeptResponseListener(
            Run_Person tit, boolean isChecked1) {
        this.activity = tit;
        this.isChecked = isChecked1;
    }

    @Override
    public void onResponse(JSONObject response) {
        // Called before any parsing, so the progress dialog closes on every path, including the
        // JSON error path.
        activity.dismissProgress();
        String myUserId = DefaultApplication.readString("User_Info",
                "userId");
        try {
            if (response.getString("success").equals("true")) {
                JSONArray userArrOfDept = null;
                JSONArray obj = response.getJSONArray("data");
                // One row of two columns per department, column 0 for user id and column 1 for
                // user name; three departments give a 3 by 2 array.
                activity.groups = new String[obj.length()][2];
                for (int i = 0; i < obj.length(); i++) {
                    // A malformed department entry is logged and skipped, so later departments are
                    // still processed and refreshSelected still runs.
                    try {
                        JSONObject sub = obj.getJSONObject(i);
                        String deptId = sub.getString("deptId");
                        String deptName = sub.getString("deptName");
                        userArrOfDept = sub.getJSONArray("user");
                        for (int j = 0; j < userArrOfDept
                                .length(); j++) {
                            JSONObject subo = userArrOfDept
                                    .getJSONObject(j);
                            String userId = subo.getString(
                                    "userId").toString()
                                    .trim();
                            String userName = subo
                                    .getString("userName")
                                    .toString().trim();
                            userId.equals(myUserId);
                            activity.groups[i][0] = userId;
                            activity.groups[i][1] = userName;

                            if (isChecked) {
                                AppDataDao.saveReceivePerson(userId,
                                        userName, 0);
                            } else {
                                AppDataDao.saveReceivePerson(userId,
                                        userName, 1);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                activity.refreshSelected();
            } else {
                // Reverts the department checkbox when the server reports failure, then shows the
                // server's message.
                activity.deptCheckBox.setChecked(false);
                activity.showToast(response.getString("message"), Toast.LENGTH_SHORT);
            }
        } catch (JSONException e) {
            // Reached when success, data or message is missing or mistyped; no receiver is stored
            // on this path.
            e.printStackTrace();
            activity.deptCheckBox.setChecked(false);
            activity.showToast("查询数据失败，请联系管理员", Toast.LENGTH_SHORT);
        }
    }

}
