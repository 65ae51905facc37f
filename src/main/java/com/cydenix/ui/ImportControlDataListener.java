/*
 * Handles the top-level key-control response: it logs the JSON, closes progress, and either shows
 * the "data" array, shows no-data text, or reports the error.
 */
package com.cydenix.ui;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.ralritor.R;

import org.json.JSONException;
import org.json.JSONObject;

class ImportControlDataListener implements Response.Listener<JSONObject> {

	final ChooseImportControl owner;

	ImportControlDataListener(ChooseImportControl owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(JSONObject object) {
		Log.d("重点管控数据： ", object.toString());
		owner.dismissProgress();
		try {
			if (object.getString("success").equals("true")) {
				owner.items = object.getJSONArray("data");
				if (owner.items.length() <= 0) {
					// An empty array turns load-more off and sets noMoreData to 1, which
					// ImportControlToggleClickListener checks before reloading.
					owner.listView.setPullLoadEnable(false);
					owner.noMoreData = 1;
					owner.showNoData(owner.getResources().getString(
							R.string.loading_nodata));// 提示无更多数据
				} else {
					owner.showList(owner.items);
				}
			} else {
				// A failed reply, like the parse error below, turns load-more back on so the list
				// can be pulled again.
				owner.listView.setPullLoadEnable(true);
				owner.showToast(object.getString("message"), Toast.LENGTH_SHORT);// 查询数据失败
			}
		} catch (JSONException e) {
			e.printStackTrace();
			owner.listView.setPullLoadEnable(true);
			owner.showToast("查询数据失败，请联系管理员!", Toast.LENGTH_LONG);
		}
	}

}
