/*
 * Handles the JSON reply of a Volley request for a list of nearby addresses. It first hides the
 * progress indicator of the owning AddressList. A non-empty "data" array becomes a new
 * AddressListAdapter2 on the list view, and a server failure is shown as a toast with the server's
 * message.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;

import com.adapter.AddressListAdapter2;
import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AddressListListener implements Response.Listener<JSONObject>{
	final AddressList list;
	AddressListListener(AddressList list){
		this.list=list;
	}
	@Override
	public void onResponse(JSONObject arg0) {
		handleAddressResponse(arg0);
	}
	public void handleAddressResponse(JSONObject response){
		list.dismissProgress();
		try {
			if(response.getString("success").equals("true")){
			JSONArray listArray=response.getJSONArray("data");
			if(listArray.length()<=0){
				// An empty result shows the empty-state text only when needReload is set.
				// Otherwise it changes nothing, and the adapter already on the list stays in
				// place.
				if(list.needReload)
				   list.showNearEmpty(list.getResources().getString(R.string.loading_nodata_near));
			}else{
				list.nearAdapter=new AddressListAdapter2(list,listArray);
				list.nearListView.setAdapter(list.nearAdapter);
			}
			}else{
				list.showToast(response.getString("message"), Toast.LENGTH_SHORT);
			}	
		} catch (JSONException e) {
			e.printStackTrace();
			list.showToast("查询数据失败，请联系管理员", Toast.LENGTH_SHORT);
		}
	}
}
