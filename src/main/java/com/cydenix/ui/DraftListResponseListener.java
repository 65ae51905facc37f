/*
 * Volley success callback that loads the draft list into Draft_Center. On success it stores data
 * in drafts and then either shows the empty state or binds a DraftAdapter to listView. A false
 * success flag or bad JSON shows a toast instead.
 */
package com.cydenix.ui;

import android.util.Log;
import android.widget.Toast;

import com.adapter.DraftAdapter;
import com.ralritor.R;

import org.json.JSONException;
import org.json.JSONObject;

// Referenced classes of package com.ralritor.ui:
//			Draft_Center

class DraftListResponseListener implements
		com.android.volley.Response.Listener {

	final Draft_Center owner;

	DraftListResponseListener(Draft_Center draftcenter) {
		super();
		owner = draftcenter;
	}

	public void handleResponse(JSONObject jsonobject) {
		Log.d("草稿箱数据", jsonobject.toString());
		owner.dismissProgress();
		try {
			if (jsonobject.getString("success").equals("true")) {
				owner.drafts = jsonobject.getJSONArray("data");
				// An empty list sets noDataFlag to 1, which makes DraftToggleClickListener ignore
				// taps. Pull-load is enabled here and disabled when there are rows.
				if (owner.drafts.length() <= 0) {
					owner.listView.setPullLoadEnable(true);
					owner.noDataFlag=1;
					owner.showEmptyState(owner.getResources().getString(R.string.loading_nodata));
				} else {
					owner.listView.setPullLoadEnable(false);
					DraftAdapter draftadapter = new DraftAdapter(owner,
							owner.drafts, owner.handler);
					// A new adapter is built on every successful load, replacing whatever listView
					// showed before.
					owner.listView.setAdapter(draftadapter);
				}
			} else {
				owner.showToast(jsonobject.getString("message"), Toast.LENGTH_SHORT);
			}
		} catch (JSONException jsonexception) {
			Log.d("填充草稿箱数据错误", jsonexception.getMessage());
			jsonexception.printStackTrace();
			owner.showToast("加载数据失败，请联系管理员!", Toast.LENGTH_SHORT);
		}
	}

	public void onResponse(Object obj) {
		handleResponse((JSONObject) obj);
	}
}
