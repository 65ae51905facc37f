package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.ralritor.R;
import com.adapter.NoticeTypeAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the category list response for the NoticeType screen. It clears the progress indicator
 * and shows the categories through a NoticeTypeAdapter. An empty array sets noDataFlag, which
 * stops further retries, and shows the empty message instead. A failure reply shows the server
 * message, and malformed JSON shows a fixed error.
 */
class TypeListListener implements Response.Listener<JSONObject> {
	
	@Override
	public void onResponse(JSONObject response) {
		onTypeListResponse(response);
	}
	
	public void onTypeListResponse(JSONObject response) {
		this.type.dismissProgress();
		try {
			String success = response.getString("success");
			if(success.equals("true")){
				JSONArray entries = response.getJSONArray("data");
				if(entries.length() <= 0)
				{
					//应该显示空白提示的
					this.type.noDataFlag = 1;
					this.type.showEmptyMessage(this.type.getResources().getString(R.string.loading_nodata));
				}else{
					// The adapter is given the screen's handler so that row taps can post back to
					// it.
					NoticeTypeAdapter adapter = new NoticeTypeAdapter(
							this.type,
							entries,
							this.type.handler);
					this.type.typeList.setAdapter(adapter);
				}
			}else{
				this.type.showToast(response.getString("message"), Toast.LENGTH_SHORT);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			this.type.showToast("查询数据失败，请联系管理员", Toast.LENGTH_SHORT);
		}
	}
	
	TypeListListener(final NoticeType parent) {
		this.type = parent;
	}
	
	final NoticeType type;
}
