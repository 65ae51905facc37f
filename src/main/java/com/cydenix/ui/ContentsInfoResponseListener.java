/*
 * Fills Remarkon_Contents' comment box from a successful reply, using the message field of the
 * first data element only.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评论内容加载成功
 */
class ContentsInfoResponseListener implements Response.Listener<JSONObject> {

	final Remarkon_Contents contents;

	ContentsInfoResponseListener(Remarkon_Contents contents) {
		this.contents = contents;
	}

	public void loadRemarkInfo(JSONObject response) {

		// 隐藏进度条
		contents.dismissProgress();

		try {
			// success is compared as a string, so only the exact text "true" counts; a missing key
			// throws and is caught below.
			if (response.getString("success").equals("true")) {
				
				JSONArray jsonArray = response.getJSONArray("data");
				// An empty data array sets noDataFlag to 1, which makes
				// ContentsRefreshClickListener ignore later retries.
				if (jsonArray.length() > 0) {
					JSONObject jsonObject = jsonArray.getJSONObject(0);
					contents.commentsEdit.setText(jsonObject.getString("message"));
				} else {
					// 设置无数据标志
					contents.noDataFlag = 1;
					// 显示无数据
					contents.showNoData(contents.getResources().getString(R.string.loading_nodata));
				}
			} else {
				contents.showToast(response.getString("message"),
						Toast.LENGTH_SHORT);
			}

		} catch (JSONException e) {
			e.printStackTrace();

			contents.showToast("加载数据失败，请联系管理员!",
					Toast.LENGTH_SHORT);
		}
	}

	@Override
	public void onResponse(JSONObject response) {
		loadRemarkInfo(response);
	}
}
