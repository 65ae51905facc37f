/*
 * Volley success callback that fills the nearby person list on ConditionPersonOfProcess. It hides
 * progress, then on a "success" of "true" handles the "data" array in one of two ways. An empty
 * array sets nearLoadState to 1 and shows a no-data message. Otherwise it binds a ScidUserAdapter
 * with the owner's handler and refreshes the selected count. Any other flag toasts the server
 * message.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.adapter.ScidUserAdapter;
import com.android.volley.Response.Listener;
import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PersonListResponseListener4 implements Listener<JSONObject> {
	
	private final ConditionPersonOfProcess owner;

	PersonListResponseListener4(ConditionPersonOfProcess onwer) {
		this.owner = onwer;
	}
	
	@Override
	public void onResponse(JSONObject response) {
		handlePersons(response);
	}
	
	public void handlePersons(JSONObject result) {
		owner.dismissProgress();
		try {
			String success = result.getString("success");
			if (success.equals("true")) {
				JSONArray dataList = result.getJSONArray("data");
				if (dataList.length() <= 0) {
					// nearLoadState 1 makes ShowMainViewClickListener skip reloading until
					// ResetPersonClickListener sets it back to 0.
					owner.nearLoadState = 1;
					owner.showNoData(owner.getResources().getString(R.string.loading_nodata_near));
				} else {
					owner.nearAdapter = new ScidUserAdapter(owner, dataList, owner.handler);
					owner.nearListView.setAdapter(owner.nearAdapter);
					owner.refreshSelectedCount();
				}
			} else {
				owner.showToast(result.getString("message"),
						Toast.LENGTH_SHORT);
			}
		} catch (JSONException e) {
			// A missing key or wrong value type in the reply ends here with a generic failure
			// toast.
			e.printStackTrace();
			owner.showToast("加载数据失败，请联系管理员!", Toast.LENGTH_SHORT);
		}
	}
}
