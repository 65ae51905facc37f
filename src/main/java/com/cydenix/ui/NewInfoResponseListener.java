/*
 * Handles each page reply for ImptNewInfo. A non-empty page is merged into owner.messages, sorted
 * with JsonUtils.sortArray and shown through a fresh DateSectionAdapter. An empty page leads to an
 * empty-state message, a no-more-data toast, or moving past page 0, and in every case disables
 * pull-to-load.
 */
package com.cydenix.ui;

import android.util.Log;
import android.widget.Toast;

import com.adapter.DateSectionAdapter;
import com.ralritor.R;
import com.galvotec.JsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class NewInfoResponseListener implements com.android.volley.Response.Listener<JSONObject> {
	final ImptNewInfo owner;
	NewInfoResponseListener(ImptNewInfo _owner){
		owner = _owner;
	}
	@Override
	public void onResponse(JSONObject paramT) {
		JSONObject response = paramT;
		Log.d("管控新动态数据", response.toString());
		owner.dismissProgress();

		try {
			if (response.getString("success").equals("true")) {
				
				JSONObject data = response.getJSONObject("data");
				JSONArray messages= data.getJSONArray("datas");

				if (messages.length() <= 0) {
					// An empty page 0 shows an empty-state message and bumps currentPage to 1, so
					// the next load asks for page 1.
					if(owner.currentPage==0){
						owner.showEmpty("无新动态，点击查看历史 ");
						owner.currentPage+=1;
					}else{
						// Past page 0, an empty page sets noDataFlag. It shows the no-data message
						// when nothing has been loaded, and a no-more-data toast otherwise.
						owner.noDataFlag = 1;
						
						if (owner.currentPage == 1 && owner.messages != null
								&& owner.messages.length() == 0) {
							owner.showEmpty(owner.getResources().getString(
									R.string.loading_nodata));
						}else if(owner.messages==null){
							owner.showEmpty(owner.getResources().getString(
									R.string.loading_nodata));
						} else {
							owner.showToast("没有更多数据了", Toast.LENGTH_SHORT);
						}
					}
					
					// This runs for every empty page, so the list stops offering load-more.
					owner.listView.setPullLoadEnable(false);
				} else {
					// haveMsgId is reset on each non-empty page but rebuilt only on page 0, so
					// later pages leave it empty.
					owner.haveMsgId = "";
					if (owner.currentPage == 0) {
						for (int i = 0; i < messages.length(); i++) {
							JSONObject obj = messages.getJSONObject(i);
							owner.haveMsgId += obj.getString("msgId") + ",";
						}
					}

					// Drops the trailing comma: ids a and b build "a,b," and this trims it to
					// "a,b".
					if (!owner.haveMsgId.equals("")) {
						owner.haveMsgId = owner.haveMsgId.substring(0,
								owner.haveMsgId.length() - 1);
					}
					
					// Rows accumulate across pages; NewInfoRefreshListener nulls owner.messages
					// first, so a refresh restarts the merge.
					owner.messages = JsonUtils.mergeArrays(owner.messages, messages);
					JSONArray newMessages = JsonUtils.sortArray(owner.messages);
					Log.d("排序后的新动态数据", newMessages.toString());
					// A new adapter is set on each page, so the list redraws all merged rows in
					// sorted order.
					DateSectionAdapter adapter = new DateSectionAdapter(owner, newMessages);
					owner.listView.setAdapter(adapter);
				}
			} else {
				owner.showToast(response.getString("message"), Toast.LENGTH_SHORT);
			}
		} catch (JSONException e) {
			Log.d("重点管控数据填充有误", e.getMessage());
			e.printStackTrace();
			owner.showToast("查询数据失败，请联系管理员", Toast.LENGTH_SHORT);
		}
	}
}
