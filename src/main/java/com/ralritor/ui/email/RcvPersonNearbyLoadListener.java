/*
 * Volley success callback for the nearby list of the receiver picker. Unlike the colleague and
 * department lists, the data array is handed unparsed and unsorted to a new DeptUserAdapter that
 * is given personHandler, and then the receiver text is redrawn. An empty array sets nearState to
 * 1 and shows the loading_nodata_near text. A false flag or bad JSON only shows a toast.
 */
package com.ralritor.ui.email;

import android.util.Log;
import android.widget.Toast;

import com.adapter.DeptUserAdapter;
import com.android.volley.Response;
import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RcvPersonNearbyLoadListener implements Response.Listener<JSONObject> {

	final Email_RcvPerson person;

	RcvPersonNearbyLoadListener(Email_RcvPerson person) {
		this.person = person;
	}

	@Override
	public void onResponse(JSONObject responseObject) {
		handleResponse(responseObject);
	}

	private void handleResponse(JSONObject result) {
		Log.d("最近人", result.toString());
		person.dismissProgress();
		try {
			if (result.getString("success").equals("true")) {
				JSONArray jsonArray = result.getJSONArray("data");
				if (jsonArray.length() <= 0) {
					// While nearState is 1, RcvPersonNearbyToggleClickListener does not reload;
					// the nearby tab resets it to 0.
					person.nearState = 1;
					person.showNearEmpty(person.getResources().getString(R.string.loading_nodata_near));
				} else {
					person.nearAdapter = new DeptUserAdapter(person, jsonArray, person.personHandler);
					person.nearListView.setAdapter(person.nearAdapter);
					person.updateSelectedText();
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
