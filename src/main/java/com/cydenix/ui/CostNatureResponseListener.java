/*
 * Volley success callback that turns the cost nature JSON reply into the CostNature list. It hides
 * progress first, then reads "success" as a string. On "true" it binds a CostNatureAdapter over
 * the "data" array, giving it the owner's handler. Any other value toasts the server's "message".
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.adapter.CostNatureAdapter;
import com.android.volley.Response.Listener;
import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CostNatureResponseListener implements Listener<JSONObject> {
	
	final CostNature owner;
	
	CostNatureResponseListener(CostNature costNature) {
		owner = costNature;
	}
	
	@Override
	public void onResponse(JSONObject response) {
		handleCostNatures(response);
	}
	
	public void handleCostNatures(JSONObject result) {
		owner.dismissProgress();

		try {
			String success = result.getString("success");
			if (success.equals("true")) {
				JSONArray dataList = result.getJSONArray("data");
				// An empty array sets viewState to 1, which makes CostNatureToggleClickListener
				// skip reloading; the adapter is still bound below.
				if (dataList.length() <= 0) {
					owner.viewState = 1;
					owner.showEmptyMessage(owner.getResources()
							.getString(R.string.loading_nodata));
				}

				CostNatureAdapter costNatureAdapter = new CostNatureAdapter(
						owner, dataList, owner.handler);
				owner.costNatureList.setAdapter(costNatureAdapter);
			} else {
				owner.showToast(result.getString("message"),
						Toast.LENGTH_SHORT);
			}
		} catch (JSONException e) {
			// A missing key or a value of the wrong type in the reply ends here and shows a
			// generic failure toast.
			e.printStackTrace();
			owner.showToast("加载数据失败，请联系管理员", Toast.LENGTH_SHORT);
		}
	}
}
