/*
 * Builds LL_Person_SignOn's full person list from a JSON reply. The "data" array is converted by
 * convertToPersons, sorted with owner.comparator and shown through a ColleagueAdapter that shares
 * owner.handler.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.adapter.ColleagueAdapter;
import com.android.volley.Response;
import com.ralritor.R;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SignOnSearchResponseListener implements Response.Listener<JSONObject> {
	final LL_Person_SignOn owner;
	SignOnSearchResponseListener(LL_Person_SignOn owner){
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
					// listType 1 marks an empty result, so SignOnListDisplayListener skips
					// reloading while it holds.
					owner.listType=1;
					owner.showPersonsMessage(owner.getResources().getString(R.string.loading_nodata));
				}
				else{
					owner.allPersons=owner.convertToPersons(array);
					// The list is sorted in place before the adapter is built, so the adapter
					// receives it in comparator order.
					Collections.sort(owner.allPersons, owner.comparator);
					owner.personAdapter=new ColleagueAdapter(owner,owner.allPersons,owner.handler);
					owner.personListView.setAdapter(owner.personAdapter);
					owner.updateSelectedCount();
				}
			}
			else{
				owner.showToast(response.getString("message"), Toast.LENGTH_SHORT);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			owner.showToast("查询数据失败，请联系管理员!", Toast.LENGTH_SHORT);
		}
	}

}
