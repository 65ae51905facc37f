/*
 * Binds the form-type list from a server reply. An empty data array shows the no-data view, a
 * non-empty one gets a new adapter, and a failure reply or bad JSON shows a toast.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.adapter.ProcessFormTypeAdapter;
import com.android.volley.Response.Listener;
import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ProcessFormListListener implements Listener{

	final ChooseByProcessFormType owner;
	ProcessFormListListener(ChooseByProcessFormType owner){
		this.owner = owner;
	}
	
	@Override
	public void onResponse(Object arg0) {
		handleResponse((JSONObject)arg0);
	}

	public void handleResponse(JSONObject response){
		try {
			if(response.getString("success").equals("true")){
	    		JSONArray data = response.getJSONArray("data");
	        	if (data.length() <= 0) {
        	    	// Setting noDataFlag to 1 makes ProcessFormMoreClickListener ignore later
        	    	// clicks, so no further requests go out after an empty reply.
        	    	owner.noDataFlag = 1;
        	    	owner.showNoData(owner.getResources().getString(R.string.loading_nodata));
        	    } else {
        	    	// The adapter is given the owner's handler, so row selections reach the owner
        	    	// through messages; each reply replaces the previous adapter.
        	    	ProcessFormTypeAdapter listAdapter=new ProcessFormTypeAdapter(owner,data, owner.handler);
        	    	owner.listView.setAdapter(listAdapter);
        	    }
	    		
	    	}else{
	    		owner.showToast(response.getString("message"),Toast.LENGTH_SHORT);
	    	}
		} catch (JSONException e) {
			e.printStackTrace();
			owner.showToast("加载数据失败，请联系管理员!",Toast.LENGTH_SHORT);
		}
	}
}
