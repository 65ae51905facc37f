/*
 * Volley error callback for the whole-company load in the receiver picker; it hides the progress,
 * unchecks allCompanyCheck and shows a retry toast.
 */
package com.ralritor.ui.email;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class RcvPersonAllUsersLoadErrorListener implements Response.ErrorListener {

	final Email_RcvPerson person;

	RcvPersonAllUsersLoadErrorListener(Email_RcvPerson person) {
		this.person = person;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		person.dismissProgress();
		person.allCompanyCheck.setChecked(false);
		person.showToast("查询全公司员工信息失败，请重试!", Toast.LENGTH_SHORT);
	}
}
