/*
 * Volley success callback for the whole-company staff request of the receiver picker. With a true
 * flag the same data array fills both the ZhihuiPerson table and the temp-dept table before the
 * adapters are redrawn. A false flag or a JSON error unchecks allCompanyCheck and shows a toast,
 * so the box matches what was stored.
 */
package com.ralritor.ui.email;

import android.widget.Toast;

import com.android.volley.Response;
import com.ralritor.net.AppDataDao;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RcvPersonAllUsersLoadListener implements Response.Listener<JSONObject> {

	final Email_RcvPerson person;

	RcvPersonAllUsersLoadListener(Email_RcvPerson person) {
		this.person = person;
	}

	@Override
	public void onResponse(JSONObject responseObject) {
		handleResponse(responseObject);
	}

	private void handleResponse(JSONObject result) {
		person.dismissProgress();
		try {
			if (result.getString("success").equals("true")) {
				JSONArray jsonArray = result.getJSONArray("data");
				AppDataDao.saveZhihuiPersonsFromJson(jsonArray);
				AppDataDao.saveTempDeptPersonsFromJson(jsonArray);
				person.refreshAdapters();
			} else {
				person.allCompanyCheck.setChecked(false);
				person.showToast(result.getString("message"), Toast.LENGTH_SHORT);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			person.allCompanyCheck.setChecked(false);
			person.showToast("查询数据失败，请联系管理员", Toast.LENGTH_SHORT);
		}
	}
}
