/*
 * Fills the owner's control-type list from a server reply. If success is "true", the data array is
 * parsed into items and bound through a new adapter; otherwise the server's message is shown as a
 * toast.
 */
package com.cydenix.ui;

import android.util.Log;
import android.widget.Toast;

import com.adapter.ConditionAdapter2;
import com.android.volley.Response.Listener;
import com.app.model.NamedItem;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class McTypeListListener implements Listener{
	final ChooseByMCType owner;
	
	McTypeListListener(ChooseByMCType owner){
		this.owner = owner;
	}
	
	@Override
	public void onResponse(Object arg0) {
		handleResponse((JSONObject)arg0);
	}

	public void handleResponse(JSONObject response){
		Log.e(owner.TAG, response.toString());
		
		owner.dismissProgress();
		try{
			if("true".equals(response.getString("success"))){
				JSONArray types=response.getJSONArray("data");
				
				List datas = NamedItem.parseItemList(types);
				
				// The adapter gets both the raw array and the parsed list; an empty data array
				// still installs an adapter, just one with no rows.
				ConditionAdapter2 adapter=new ConditionAdapter2(owner,types, datas);
				owner.typeListView.setAdapter(adapter);
				
			}else{
				owner.showToast(response.getString("message"),Toast.LENGTH_SHORT);
			}
		}catch(JSONException e){
			e.printStackTrace();
			owner.showToast("数据出错，请联系管理员",Toast.LENGTH_SHORT);
		}
	}
	
}
