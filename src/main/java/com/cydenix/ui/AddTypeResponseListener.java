/*
 * Handles the server reply to an add-category request. It always clears the progress indicator
 * first. On success it reloads the category list so the new entry appears. A failure reply shows
 * the server's message, and malformed JSON shows a fixed error.
 */
package com.cydenix.ui;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class AddTypeResponseListener implements Response.Listener<JSONObject> {
	
	@Override
	public void onResponse(JSONObject response) {
		onAddTypeResponse(response);
	}
	
	public void onAddTypeResponse(JSONObject response) {
		Log.d("增加公告类别结果",response.toString());
		this.type.dismissProgress();	
		try {
			// Android's JSONObject.getString also converts a boolean, so both true and "true" take
			// the success branch.
			String success = response.getString("success");
			if(success.equals("true")){
				this.type.showToast("增加公告类别成功", Toast.LENGTH_LONG);
				// Reloading the list is what makes the newly added category visible.
				this.type.loadNoticeTypes();
			}else{
				this.type.showToast(response.getString("message"), Toast.LENGTH_SHORT);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			this.type.showToast("增加公告类别失败，请联系管理员", Toast.LENGTH_SHORT);
		}
	}
	
	AddTypeResponseListener(final NoticeType parent) {
		this.type = parent;
	}
	
	final NoticeType type;
}
