/*
 * Volley success callback for the colleague list of the Cc picker. A non-empty data array is
 * parsed, sorted with personComparator and wrapped in a new ColleagueAdapter2 that is given
 * uiHandler, and then the selection summary is redrawn. An empty array sets personCount to 1 and
 * shows the no-data text. A false flag or bad JSON only shows a toast and leaves the current list
 * in place.
 */
package com.ralritor.ui.email;

import android.util.Log;
import android.widget.Toast;

import com.adapter.ColleagueAdapter2;
import com.android.volley.Response;
import com.ralritor.R;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CpyPersonLoadListener implements Response.Listener<JSONObject> {

	final Email_CpyPerson person;

	CpyPersonLoadListener(Email_CpyPerson person) {
		this.person = person;
	}

	@Override
	public void onResponse(JSONObject responseObject) {
		handleResponse(responseObject);
	}

	private void handleResponse(JSONObject result) {
		Log.d("同事", result.toString());
		person.dismissProgress();
		try {
			if (result.getString("success").equals("true")) {
				JSONArray jsonArray = result.getJSONArray("data");
				if (jsonArray.length() <= 0) {
					// CpyPersonListToggleClickListener checks for personCount 1 before reloading,
					// so after an empty result a tap does not fetch again.
					person.personCount = 1;
					person.showPersonEmpty(person.getResources().getString(R.string.loading_nodata));
				} else {
					person.personList = person.parsePersons(jsonArray);
					Collections.sort(person.personList, person.personComparator);
					person.personAdapter = new ColleagueAdapter2(person, person.personList, person.uiHandler);
					person.choosePersonListView.setAdapter(person.personAdapter);
					// The summary is redrawn after the new adapter is set, so it reflects the
					// freshly loaded list.
					person.updateSelectionSummary();
				}
			} else {
				person.showToast(result.getString("message"), Toast.LENGTH_SHORT);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			person.showToast("查询数据失败，请联系管理员", Toast.LENGTH_SHORT);
		}
	}
}
