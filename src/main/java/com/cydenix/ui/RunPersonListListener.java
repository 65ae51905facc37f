/*
 * Fills the nearby-person list from a server reply. An empty data array shows the nearby empty
 * view, a non-empty one gets a new adapter, and a failure reply or bad JSON shows a toast.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.adapter.ScidUserAdapter;
import com.android.volley.Response.Listener;
import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RunPersonListListener implements Listener{

	final ChooseByRunPerson owner;
	RunPersonListListener(ChooseByRunPerson owner){
		this.owner = owner;
	}
	
	@Override
	public void onResponse(Object response) {
		handleResponse((JSONObject)response);
	}
	
	public void handleResponse(JSONObject response){
		owner.dismissProgress();
		 
        try {
            if (response.getString("success").equals("true")) {
            	JSONArray data = response.getJSONArray("data");
            	if (data.length() <= 0) {
            	    	// Setting selectedTab to 1 stops RunPersonMoreClickListener from loading
            	    	// more; RunPersonRefreshClickListener sets it back to 0.
            	    	owner.selectedTab = 1;
            	    	owner.showNearEmpty(owner.getResources().getString(R.string.loading_nodata_near));
            	}else{
            		// The adapter is kept on the owner and given its handler, so taps reach
            		// RunPersonHandler-style processing through messages; the count is updated
            		// afterwards so existing selections show.
            		owner.nearAdapter = new ScidUserAdapter(owner,data,owner.handler);
    	        	owner.nearList.setAdapter(owner.nearAdapter);
    	        	owner.updateSelectedCount();
            	}
            }else{
            	owner.showToast(response.getString("message"), Toast.LENGTH_SHORT);
            }
	        	
        }catch (JSONException e) {
            e.printStackTrace();
            owner.showToast("加载数据失败，请联系管理员!",Toast.LENGTH_SHORT);
            
        }  
	}

}
