/*
 * Handles the department user response: it logs the raw JSON, closes progress, and on success
 * builds, sorts and binds the users to a new DeptTreeAdapter that receives the owner's handler.
 */
package com.cydenix.ui;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.adapter.DeptTreeAdapter;
import com.ralritor.R;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DeptTreeDataListener implements Response.Listener<JSONObject> {

	final ChooseDeptTree owner;

	DeptTreeDataListener(ChooseDeptTree owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(JSONObject object) {
		Log.d("流程步骤部门和用户数据：", object.toString());
		owner.dismissProgress();
		try {
			if (object.getString("success").equals("true")) {
				JSONArray users = object.getJSONArray("data");
				if (users.length() <= 0) {
					// selectedIndex 1 marks an empty result, and DeptTreeToggleClickListener then
					// skips reloading.
					owner.selectedIndex = 1;
					owner.showNoData(owner.getResources().getString(
							R.string.loading_nodata));
				} else {
					owner.users = owner.buildUserList(users);
					// Sorting with owner.comparator happens before the adapter is built, so the
					// adapter gets the sorted list.
					Collections.sort(owner.users, owner.comparator);
					owner.adapter = new DeptTreeAdapter(owner, owner.users,
							owner.handler);
					owner.listView.setAdapter(owner.adapter);
				}
			} else {
				owner.showToast(object.getString("message"), Toast.LENGTH_SHORT);// 查询数据失败
			}
		} catch (JSONException e) {
			e.printStackTrace();
			owner.showToast("查询数据失败，请联系管理员", Toast.LENGTH_SHORT);// 查询数据失败
		}
	}

}
