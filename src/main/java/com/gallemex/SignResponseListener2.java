package com.gallemex;

import android.widget.Toast;

import com.android.volley.Response.Listener;

import org.json.JSONException;
import org.json.JSONObject;

class SignResponseListener2 implements Listener<JSONObject> {

	final SingleApprovedActivity_Jpush activity;
	
	SignResponseListener2(SingleApprovedActivity_Jpush activity){
		this.activity = activity;
	}
	
	 @Override
	 public void onResponse(JSONObject jsonObject) {
	        activity.dismissProgress();
	        try{
		   		    // The message is toasted whatever the outcome; a missing one is skipped
		   		    // and does not stop the screen from finishing.
		   		    String success = jsonObject.getString("success");
		   		    if (jsonObject.has("message")) {
		   		        activity.showToast(jsonObject.optString("message"), Toast.LENGTH_SHORT);
		   		    }
	               if("true".equals(success)){
	            	   activity.sendState = "sendOK";
	            	   activity.finishWithResult();
	               }
	        } catch (JSONException e) {
	            e.printStackTrace();
	        }

	    }
}
