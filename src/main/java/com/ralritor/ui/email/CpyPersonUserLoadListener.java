/*
 * Volley success callback for the own-department staff request that CpyPersonSubmitClickListener
 * starts. A true success flag stores the data array as Cc recipients and redraws the adapters. A
 * false flag, or JSON without the expected keys, unchecks the my-department box and shows a toast.
 */
package com.ralritor.ui.email;

import android.widget.Toast;

import com.android.volley.Response;
import com.ralritor.net.AppDataDao;

import org.json.JSONException;
import org.json.JSONObject;

class CpyPersonUserLoadListener implements Response.Listener<JSONObject> {

	final Email_CpyPerson person;

	CpyPersonUserLoadListener(Email_CpyPerson person) {
		this.person = person;
	}

	@Override
	public void onResponse(JSONObject responseObject) {
		handleResponse(responseObject);
	}

	private void handleResponse(JSONObject result) {
		// The progress is dismissed before parsing, so the spinner goes away on each outcome.
		person.dismissProgress();
		try {
			if (result.getString("success").equals("true")) {
				// Only the Cc recipients are filled here. The whole-company load also fills the
				// temp-dept table.
				AppDataDao.saveEmailCpyPersonsFromJson(result.getJSONArray("data"));
				person.refreshAdapters();
			} else {
				person.myDeptCheckBox.setChecked(false);
				person.showToast(result.getString("message"), Toast.LENGTH_SHORT);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			person.myDeptCheckBox.setChecked(false);
			person.showToast("查询数据失败，请联系管理员", Toast.LENGTH_SHORT);
		}
	}
}
