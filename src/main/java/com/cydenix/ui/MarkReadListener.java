/*
 * Handles the reply to marking a notice as read. It clears the progress indicator, and on success
 * it hides the mark-read controls and switches the state text and icon to read. It then sets
 * sendState to "sendOK" and finishes the screen with a result. A failure reply shows the server
 * message, and malformed JSON shows a fixed error.
 */
package com.cydenix.ui;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.ralritor.R;

import org.json.JSONException;
import org.json.JSONObject;

class MarkReadListener implements Response.Listener<JSONObject> {

	public void onMarkReadResponse(JSONObject response) {
		Log.d("公告设置已读返回数据",response.toString());
		this.detail.dismissProgress();
		try {
			String success = response.getString("success");
			// A boolean true is also converted to "true" by getString, so it succeeds as well.
			if(success.equals("true")){
				this.detail.showToast("标记成功", Toast.LENGTH_SHORT);
				this.detail.setReadLineText.setVisibility(View.GONE);
				this.detail.setReadLayout.setVisibility(View.GONE);
				this.detail.stateText.setText("已查阅");
				this.detail.leftImage.setImageResource(R.drawable.gw_yichayue);
				// sendState is assigned before finishWithResult is called, so it already holds
				// "sendOK" when the screen finishes.
				this.detail.sendState = "sendOK";
				this.detail.finishWithResult();
			}else{
				this.detail.showToast(response.getString("message"), Toast.LENGTH_SHORT);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			this.detail.showToast("标记失败，请联系管理员", Toast.LENGTH_SHORT);
		}
	}
	
	@Override
	public void onResponse(JSONObject response) {
		onMarkReadResponse(response);
	}
	
	MarkReadListener(final NoticeDetail parent) {
		this.detail = parent;
	}
	
	final NoticeDetail detail;
}
