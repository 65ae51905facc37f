package com.gallemex;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Matches DeleteResponseListener, except that it does not log the response and passes 0 instead of
 * 1 to showToast on success.
 */
class DeleteQuietResponseListener implements Response.Listener {
	final MainReimburseDetail_Jpush activity;
	DeleteQuietResponseListener(MainReimburseDetail_Jpush activity){
		this.activity=activity;
	}
	 public void handleDeleteResultQuiet(JSONObject response) {
		activity.dismissProgress();
		try {
			if (response.getString("success").equals("true")) {
				activity.showToast("删除成功", Toast.LENGTH_SHORT);
				activity.sendState = "sendOK";
				activity.returnResult();
			} 
		}catch (JSONException e) {
			e.printStackTrace();
			activity.showToast("删除失败，请联系管理员", Toast.LENGTH_SHORT);
		}
	
	}
	@Override
	public void onResponse(Object response) {
		handleDeleteResultQuiet((JSONObject)response);
	}


}
