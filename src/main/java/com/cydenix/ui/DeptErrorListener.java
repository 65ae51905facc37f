/*
 * Volley error callback for the department request in Approver_Activity. It hides progress, saves
 * every row of the owner's personData again with type 1, unticks deptCheckBox and shows a failure
 * toast.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralritor.net.AppDataDao;

class DeptErrorListener implements Response.ErrorListener {
    final Approver_Activity owner;

    DeptErrorListener(Approver_Activity activity) {
        this.owner = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.owner.dismissProgress();

        // Each row is {userId, userName}, the layout that DeptUsersResponseListener writes.
        for (int i = 0; i < this.owner.personData.length; ++i) {
            AppDataDao.saveReceivePerson(this.owner.personData[i][0], this.owner.personData[i][1], 1);
        }

        this.owner.deptCheckBox.setChecked(false);
        this.owner.showToast("查询自己所在部门员工信息失败，请重试!", Toast.LENGTH_SHORT);
    }
}
