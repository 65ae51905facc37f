/*
 * Fills the Suggest detail screen from the first element of the reply's data array. It sets the
 * header and text fields, then passes the notify scope, standards, files, process records and
 * replies each to its own Suggest method. An empty array hides the content and detail, a server
 * failure toasts its message, and a JSON error hides the content and toasts a fixed message.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SuggestDetailResponseListener implements Response.Listener<JSONObject> {
	final Suggest suggest;
	
	SuggestDetailResponseListener(Suggest suggest) {
		this.suggest = suggest;
	}

	@Override
	public void onResponse(JSONObject jsonObject) {
		suggest.dismissProgress();
		try {
			if (jsonObject.getString("success").equals("true")) {
				JSONArray jsonArray = jsonObject.getJSONArray("data");
				if (jsonArray.length() <= 0) {
					suggest.contentScroll.setVisibility(View.GONE);
					suggest.hideDetail();
				}
				else {
					// pageIndex 1 marks the detail as loaded; the process and reply buttons act
					// only when it is not 0.
					suggest.pageIndex = 1;
					suggest.contentScroll.setVisibility(View.VISIBLE);
					JSONObject json = jsonArray.getJSONObject(0);
					
					// adviceState holds the sender's user id and adviceType the sender's name;
					// SuggestReplyClickListener sends them on as acceptUserId and toUserName.
					suggest.adviceState = json.getString("sendUserId");
					
					suggest.adviceType = json.getString("sendUser");
					suggest.adviceName = json.getString("operate");
					suggest.stateText.setText(suggest.adviceName);
					suggest.titleText.setText("建议");
					suggest.secondTitleText.setText(json.getString("sendUser") + "," +
							json.getString("sendTime") + "," + json.getString("from"));
					suggest.contentsText.setText(json.getString("content"));
					
					suggest.showNotifyScope(json.getJSONArray("notify"));
					suggest.showStandards(json.getJSONArray("stand"));
					
					suggest.showAttachments(json.getJSONArray("file"));//渲染附件列表
					suggest.showProcessRecords(json.getJSONArray("process"));//渲染处理记录
					
					// The reply array is kept in attachmentsJson because the per-reply click
					// listeners forward it as ReplyJSON.
					suggest.attachmentsJson = json.getJSONArray("reply");
					suggest.showReplies(suggest.attachmentsJson);//渲染回复
				}
			} else {
				suggest.showToast(jsonObject.getString("message"), Toast.LENGTH_SHORT);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			suggest.contentScroll.setVisibility(View.GONE);
			suggest.showToast("加载数据失败，请联系管理员", Toast.LENGTH_SHORT);
		}
	}
	
}
