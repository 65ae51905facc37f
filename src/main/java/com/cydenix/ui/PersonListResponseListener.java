/*
 * Fills LL_Person's nearby list from a JSON reply. After progress is hidden, a non-empty "data"
 * array becomes a ScidUserAdapter that shares owner.handler, and the selected count is refreshed.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.adapter.ScidUserAdapter;
import com.android.volley.Response;
import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PersonListResponseListener implements Response.Listener<JSONObject> {
	final LL_Person owner;
	PersonListResponseListener(LL_Person owner){
		this.owner=owner;
	}
	@Override
	public void onResponse(JSONObject response) {
		parseResponse(response);
	}
	public void parseResponse(JSONObject response) {
		owner.dismissProgress();
		try {
			if(response.getString("success").equals("true")){
				JSONArray array=response.getJSONArray("data");
				if(array.length()<=0){
					// An empty result sets selectedTab to 1 before showing the no-nearby-data
					// message; PersonListModeListener sets it back to 0.
					owner.selectedTab=1;
					owner.showNoData(owner.getResources().getString(R.string.loading_nodata_near));
				}
				else{
					owner.nearAdapter=new ScidUserAdapter(owner,array,owner.handler);
					owner.nearListView.setAdapter(owner.nearAdapter);
					owner.updateSelectedCount();
				}
			}
			else{
				owner.showToast(response.getString("message"), Toast.LENGTH_SHORT);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			owner.showToast("加载数据失败，请联系管理员!", Toast.LENGTH_SHORT);
		}
	}

}
