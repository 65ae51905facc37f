/*
 * Handles the JSON answer that lists departments and their users for Approver_Activity. On success
 * it walks each department's user array and stores each user through AppDataDao.saveReceivePerson.
 * It also records ids and names in the owner's personData, then refreshes the selected count. The
 * type passed to saveReceivePerson comes from clearExisting: 0 when true, 1 when false. A failure
 * answer or a JSON error unticks deptCheckBox and shows a toast.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.qcremote.DefaultApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.ralritor.net.AppDataDao;

class DeptUsersResponseListener implements Response.Listener {
    /**
     * Fixed at construction; it only picks the type value written with each saved user.
     */
    private boolean clearExisting;
    final Approver_Activity owner;

    public DeptUsersResponseListener(Approver_Activity activity, boolean clearExisting) {
        this.owner = activity;
        this.clearExisting = clearExisting;
    }

    @Override
    public void onResponse(Object response) {
		handleDeptResponse((JSONObject) response);
	}


    public void handleDeptResponse(JSONObject response) {
        this.owner.dismissProgress();
        String currentUserId = DefaultApplication.readString("User_Info", "userId");

        try {
            if (response.getString("success").equals("true")) {
				// personData gets one two-slot row per department entry, so a data array of 3
				// departments gives a 3x2 array.
				this.owner.personData = new String[response
						.getJSONArray("data").length()][2];
                JSONArray depts = response.getJSONArray("data");

                for (int i = 0; i < depts.length(); ++i) {
                    // With this inner try, a department missing deptId, deptName or its user array
                    // is logged and skipped, and the later departments still load.
                    try {
                        JSONObject dept = depts.getJSONObject(i);
                        // Departments without id or name are skipped
                        dept.getString("deptId");
                        dept.getString("deptName");
                        JSONArray users = dept.getJSONArray("user");

						for (int j = 0; j < users.length(); ++j) {
                            JSONObject user = users.getJSONObject(j);
                            // Values are trimmed before storage, so " u1 " is saved as "u1".
                            String userId = user.getString("userId").toString().trim();
                            String userName = user.getString("userName").toString().trim();
                            userId.equals(currentUserId);
							owner.personData[i][0] = userId;
							owner.personData[i][1] = userName;
                            if (this.clearExisting) {
                                AppDataDao.saveReceivePerson(userId, userName, 0);
                            } else {
                                AppDataDao.saveReceivePerson(userId, userName, 1);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Runs once after all departments, even when some of them were skipped.
                this.owner.refreshSelectedCount();
            } else {
                this.owner.deptCheckBox.setChecked(false);
                this.owner.showToast(response.getString("message"), Toast.LENGTH_SHORT);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            this.owner.deptCheckBox.setChecked(false);
            this.owner.showToast("查询数据失败，请联系管理员", Toast.LENGTH_SHORT);
        }

    }
}
