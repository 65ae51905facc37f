/*
 * Handles the reply to marking a notice as read. On a "true" success, the mark-read row and its
 * divider are hidden, the state text and left icon switch to the read look, and sendState becomes
 * "sendOK". Otherwise the server's message is shown.
 */
package com.gallemex;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.ralritor.R;

import org.json.JSONException;
import org.json.JSONObject;

class NoticeMarkReadResponseListener implements Response.Listener {
	final NoticeDetail_Jpush activity;
	NoticeMarkReadResponseListener(NoticeDetail_Jpush activity){
		this.activity=activity;
	}
	public void handleNoticeMarkResult(JSONObject response) {
		Log.d("公告设置已读返回数据", response.toString());
		activity.dismissProgress();
		try {

			if (response.getString("success").equals("true")) {
				activity.showToast("标记成功", Toast.LENGTH_SHORT);
				activity.setReadLine.setVisibility(View.GONE);
				activity.setReadLayout.setVisibility(View.GONE);
				activity.stateText.setText("已查阅");
				activity.leftImage.setImageResource(R.drawable.gw_yichayue);
				activity.sendState = "sendOK";
			} else {
				// A reply without a message field throws here and ends in the catch's generic
				// failure toast.
				activity.showToast(response.getString("message"), Toast.LENGTH_SHORT);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			activity.showToast("标记失败，请联系管理员", Toast.LENGTH_SHORT);
		}
	}
	@Override
	public void onResponse(Object response) {
		handleNoticeMarkResult((JSONObject)response);
	}

}
