/*
 * Volley error callback for the own-department staff load; it hides the progress, unchecks the
 * my-department box so it no longer shows a load that failed, and shows a retry toast.
 */
package com.ralritor.ui.email;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CpyPersonUserLoadErrorListener implements Response.ErrorListener {

	final Email_CpyPerson person;

	CpyPersonUserLoadErrorListener(Email_CpyPerson person) {
		this.person = person;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		person.dismissProgress();
		person.myDeptCheckBox.setChecked(false);
		person.showToast("查询自己所在部门员工信息失败，请重试!", Toast.LENGTH_SHORT);
	}
}
