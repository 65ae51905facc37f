package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * After a successful delete, clears one list: listType 2 is the company list, any other value the
 * normal list, as StandardActivity.loadStandsByType sends them.
 */
class DeleteResponseListener3 implements Response.Listener<JSONObject> {
	final StandardActivity activity;
	private int listType;
	
	public DeleteResponseListener3(StandardActivity activity, int listType) {
		this.activity = activity;
		this.listType = listType;
	}

	@Override
	public void onResponse(JSONObject jsonObject) {
		activity.dismissProgress();
		try {
			if (jsonObject.getString("success").equals("true")) {
				activity.showToast("删除成功", Toast.LENGTH_SHORT);
				if (listType == 2) {
					// The adapter is dropped before loadUserPhoto runs.
					activity.nearCompanyList.setAdapter(null);
				} else {
					activity.nearNormalList.setAdapter(null);
				}
				activity.loadUserPhoto();
			} else {
				activity.showToast(jsonObject.getString("message"), Toast.LENGTH_SHORT);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			activity.showToast("删除失败，请联系管理员!", Toast.LENGTH_LONG);
		}
	}
	
}
