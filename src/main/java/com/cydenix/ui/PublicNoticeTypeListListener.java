/*
 * Loads notice types from a server reply into the owner. A successful reply with data is parsed
 * and then shown, and a failure reply shows the server's message. Bad JSON is only logged, with no
 * toast.
 */
package com.cydenix.ui;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response.Listener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PublicNoticeTypeListListener implements Listener{

	final ChooseByPublicNoticeType owner;
	PublicNoticeTypeListListener(ChooseByPublicNoticeType owner){
		this.owner = owner;
	}
	
	@Override
	public void onResponse(Object response) {
		handleResponse((JSONObject)response);
	}

	public void handleResponse(JSONObject response){
		owner.dismissProgress();
		Log.e(ChooseByPublicNoticeType.TAG, "response: "
                + response);

        try {

            if ("true".equals(response.getString("success"))) {
                JSONArray data = response.getJSONArray("data");
                // An empty data array changes nothing: no parse, no list fill and no empty-state
                // view.
                if (data.length() > 0) {
                	// Parsing must come before fillList, which shows whatever parseNoticeTypes
                	// stored on the owner.
                	owner.parseNoticeTypes(data);
                	owner.fillList();
                }
            } else {
                owner.showToast(response.getString("message"),
                        Toast.LENGTH_SHORT);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(ChooseByPublicNoticeType.TAG, "Json解析出错: " + e.getMessage());
        }
	}

}
