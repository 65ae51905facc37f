/*
 * Volley success callback for the department list of the receiver picker. A non-empty array is
 * kept raw in deptData and also parsed, sorted with deptComparator and shown through a new
 * DeptAdapter that is given deptHandler. An empty array sets deptState to 1 and shows the no-data
 * text. A false flag or bad JSON only shows a toast.
 */
package com.ralritor.ui.email;

import android.util.Log;
import android.widget.Toast;

import com.adapter.DeptAdapter;
import com.android.volley.Response;
import com.ralritor.R;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RcvPersonDeptLoadListener implements Response.Listener<JSONObject> {

	final Email_RcvPerson person;

	RcvPersonDeptLoadListener(Email_RcvPerson person) {
		this.person = person;
	}

	@Override
	public void onResponse(JSONObject responseObject) {
		handleResponse(responseObject);
	}

	private void handleResponse(JSONObject result) {
		Log.d("部门数据", result.toString());
		person.dismissProgress();
		try {
			if (result.getString("success").equals("true")) {
				JSONArray jsonArray = result.getJSONArray("data");
				if (jsonArray.length() <= 0) {
					// While deptState is 1 the list toggle does not reload; the department tab
					// resets it to 0 when the list is empty.
					person.deptState = 1;
					person.showDeptEmpty(person.getResources().getString(R.string.loading_nodata));
				} else {
					// The raw array is kept because RcvPersonDeptUserHandler reads each
					// department's user array from deptData by deptId.
					person.deptData = jsonArray;
					person.deptList = person.parseDepts(jsonArray);
					Collections.sort(person.deptList, person.deptComparator);
					person.deptAdapter = new DeptAdapter(person, person.deptList, person.deptHandler);
					person.deptListView.setAdapter(person.deptAdapter);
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
