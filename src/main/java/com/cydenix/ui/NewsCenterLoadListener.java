/*
 * Volley success callback for loading the message center list. After closing the progress
 * indicator it checks the success flag. It then shows the no-data view for an empty array,
 * installs a new NewsListAdapter over the returned data, or toasts the server's message.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.adapter.NewsListAdapter;
import com.android.volley.Response;
import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class NewsCenterLoadListener implements Response.Listener<JSONObject> {

	final News_Center newsCenter;

	NewsCenterLoadListener(News_Center newscenter) {
		newsCenter = newscenter;
	}
	public void handleResponse(JSONObject jsonData) {
		newsCenter.dismissProgress();
		try {
			if (jsonData.getString("success").equals("true")) {
				JSONArray jsonArray = jsonData.getJSONArray("data");
				// An empty data array sets loadState to 1 and leaves reports and the current
				// adapter as they were.
				if (jsonArray.length() <= 0) {
					newsCenter.loadState = 1;
					newsCenter.showEmpty(newsCenter.getResources().getString(
							R.string.loading_nodata));
				} else {
					// The adapter is cleared and pull-to-load-more turned off before reports is
					// replaced, so the list shows only this response's rows.
					newsCenter.listView.setAdapter(null);
					newsCenter.listView.setPullLoadEnable(false);
					newsCenter.reports = jsonArray;
					NewsListAdapter adapter = new NewsListAdapter(
							newsCenter, newsCenter.reports);
					newsCenter.listView.setAdapter(adapter);
				}
			} else {
				newsCenter.showToast(jsonData.getString("message"),Toast.LENGTH_SHORT);
			}
		} catch (JSONException e) {
			// Any missing key, including success itself, ends here and shows a generic failure
			// toast.
			e.printStackTrace();
			newsCenter.listView.setPullLoadEnable(false);
			newsCenter.showToast("加载数据失败，请联系管理员!", Toast.LENGTH_SHORT);
		}
	}
	@Override
	public void onResponse(JSONObject arg0) {
		handleResponse(arg0);
	}
}
