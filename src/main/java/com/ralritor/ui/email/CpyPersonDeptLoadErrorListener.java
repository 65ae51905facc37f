/*
 * Volley error callback for the whole-company staff load; it hides the progress, unchecks the
 * all-company box so it no longer shows a load that failed, and shows a retry toast.
 */
package com.ralritor.ui.email;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CpyPersonDeptLoadErrorListener implements Response.ErrorListener {

	final Email_CpyPerson person;

	CpyPersonDeptLoadErrorListener(Email_CpyPerson person) {
		this.person = person;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		person.dismissProgress();
		person.allCompanyCheckBox.setChecked(false);
		person.showToast("查询全公司员工信息失败，请重试!", Toast.LENGTH_SHORT);
	}
}
