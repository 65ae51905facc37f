/*
 * Volley success callback for the whole-company staff request of the Cc picker. With a true
 * success flag the data array is stored through AppDataDao and the adapters are redrawn. With a
 * false flag or unreadable JSON the all-company box is unchecked and a toast is shown, so the box
 * matches what was stored.
 */
package com.ralritor.ui.email;

import android.widget.Toast;

import com.android.volley.Response;
import com.ralritor.net.AppDataDao;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CpyPersonDeptLoadListener implements Response.Listener<JSONObject> {

	final Email_CpyPerson person;

	CpyPersonDeptLoadListener(Email_CpyPerson person) {
		this.person = person;
	}

	@Override
	public void onResponse(JSONObject responseObject) {
		handleResponse(responseObject);
	}

	private void handleResponse(JSONObject result) {
		// Progress is hidden before parsing, so every outcome, the JSON failure included, clears
		// the spinner.
		person.dismissProgress();
		try {
			// getString throws JSONException when the success key is missing, which ends in the
			// catch below.
			if (result.getString("success").equals("true")) {
				JSONArray jsonArray = result.getJSONArray("data");
				// The same array fills the Cc recipients and the company list that
				// syncAllCompanyCheck counts them against.
				AppDataDao.saveEmailCpyPersonsFromJson(jsonArray);
				AppDataDao.saveTempDeptPersonsFromJson(jsonArray);
				person.refreshAdapters();
			} else {
				person.allCompanyCheckBox.setChecked(false);
				person.showToast(result.getString("message"), Toast.LENGTH_SHORT);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			person.allCompanyCheckBox.setChecked(false);
			person.showToast("查询数据失败，请联系管理员", Toast.LENGTH_SHORT);
		}
	}
}
