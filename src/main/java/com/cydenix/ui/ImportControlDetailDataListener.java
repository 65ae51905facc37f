/*
 * Fills ChooseImportControlDetail from a reply: closes progress, stores the "data" array in items
 * for the item click listener and shows it, or shows no-data text or the server message.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.ralritor.R;

import org.json.JSONException;
import org.json.JSONObject;

class ImportControlDetailDataListener implements Response.Listener<JSONObject> {

	final ChooseImportControlDetail owner;

	ImportControlDetailDataListener(ChooseImportControlDetail owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(JSONObject object) {
		owner.dismissProgress();
		try {
			if (object.getString("success").equals("true")) {
				owner.items = object.getJSONArray("data");
				if (owner.items.length() <= 0) {
					owner.listView.setPullLoadEnable(true);
					// noMoreData 1 stops ImportControlDetailToggleClickListener from reloading
					// this level.
					owner.noMoreData = 1;
					owner.showNoData(owner.getResources().getString(
							R.string.loading_nodata));// 提示无更多数据
				} else {
					owner.showList(owner.items);
				}
			} else {
				owner.showToast(object.getString("message"), Toast.LENGTH_SHORT);// 查询数据失败
			}
		} catch (JSONException e) {
			e.printStackTrace();
			owner.showToast("查询数据失败，请联系管理员!", Toast.LENGTH_LONG);
		}
	}

}
