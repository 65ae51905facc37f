/*
 * When loading the user's own department staff fails, closes the progress dialog and unchecks
 * myDeptCheck, so the box shows no selection that never loaded, then asks the user to retry.
 */
package com.ralritor.ui.email;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

//收信人错误监听
class RcvPersonErrorListener implements Response.ErrorListener {

    private final Email_RcvPerson person;

    RcvPersonErrorListener(Email_RcvPerson person) {
        this.person = person;
    }

    @Override
    public void onErrorResponse(VolleyError arg0) {
        person.dismissProgress();
        person.myDeptCheck.setChecked(false);
        person.showToast("查询自己所在部门员工信息失败，请重试!",Toast.LENGTH_SHORT);
    }
}
