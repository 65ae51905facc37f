/*
 * Fills the notice detail screen from a Volley reply, reading only the first element of the data
 * array. That element's fields set the type, title, issuer line and content texts, and its file
 * and reply arrays go to parseAttachments and showReplies. The listener then sets flagOne and
 * flagTwo on the activity, and the tab click listeners read these flags to choose between each
 * content panel and the no-data layout.
 */
package com.gallemex;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class NoticeDetailResponseListener implements Response.Listener {
	final NoticeDetail_Jpush activity;
	NoticeDetailResponseListener(NoticeDetail_Jpush activity){
		this.activity=activity;
	}
	public void handleNoticeDetail(JSONObject response) {
		Log.d("公告明细数据", response.toString());
		activity.dismissProgress();
		try {
			if (response.getString("success").equals("true")) {
				JSONArray data = response.getJSONArray("data");
				if (data.length() > 0) {
					// A non-zero replyPage is what ReplyClickListener requires before it opens the
					// reply screen.
					activity.replyPage = 1;
					JSONObject one = data.getJSONObject(0);
				
				    activity.typeText.setText("类别：" + one.getString("bulletinTypeName"));
					activity.bulletinId = one.getString("busBulletinId");
					activity.issuerName = one.getString("issuerName");
					activity.titleText.setText(one.getString("bulletinTitle"));
					activity.secondTitleText.setText(one.getString("issuerName") + "," + one.getString("sendTime") + ","
							+ one.getString("comeFrom"));
					activity.contentsText.setText(one.getString("bulletinContent"));
					
					activity.parseAttachments(one.getJSONArray("file"));
					activity.replyArray = one.getJSONArray("busGwggreplymsgLists");
					activity.showReplies(activity.replyArray);
					String allowComment = one.getString("allowComment");
					activity.readInfoLayout.setVisibility(View.VISIBLE);
					activity.middleLineLayout.setVisibility(View.VISIBLE);
					activity.bottomLayout.setVisibility(View.VISIBLE);
					// When comments are off, the ask and mark-read rows are hidden, and the bottom
					// bar stays visible only when openType is 0.
					if (!allowComment.equals("true")) {
						activity.mainAskLayout.setVisibility(View.GONE);
						activity.setReadLine.setVisibility(View.GONE);
						if (activity.openType != 0) {
							activity.bottomLayout.setVisibility(View.GONE);
						}
					}
					if (activity.replyArray.length() <= 0) {
						activity.flagOne = true;
						activity.replyLayout.setVisibility(View.GONE);
						activity.noDataLayout.setVisibility(View.VISIBLE);
					}
					// flagTwo is set when attachments is null or empty at this point, after
					// parseAttachments has run.
					if (activity.attachments == null || activity.attachments.length() <= 0) {
						activity.flagTwo = true;
					}
					activity.mainScrollView.setVisibility(View.VISIBLE);
				} else {
					activity.noDataState = 1;
					activity.showLoading(activity.getResources().getString(R.string.loading_nodata));
				}
			} else {
		
				// A non-true success shows the server's message field. If that field is absent,
				// the catch shows the generic failure toast instead.
				activity.showToast(response.getString("message"), Toast.LENGTH_SHORT);
			}
		} catch (JSONException e) {
			Log.d("公告数据填充有误", e.getMessage());
			e.printStackTrace();
			activity.showToast("加载数据失败，请联系管理员", Toast.LENGTH_SHORT);
		}
	
	}
	@Override
	public void onResponse(Object response) {
		handleNoticeDetail((JSONObject)response);
	}

}
