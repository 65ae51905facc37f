/*
 * Fills the ImptRage summary from a Volley JSON reply. The node name and five counters go into
 * text views, and the childrens array both feeds a SectionStatAdapter and is stored as owner.rages
 * for row taps. An empty data object sets noMoreData to 1, which RageClickListener checks before
 * reloading.
 */
package com.cydenix.ui;

import android.util.Log;
import android.widget.Toast;

import com.adapter.SectionStatAdapter;
import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RageResponseListener implements com.android.volley.Response.Listener<JSONObject> {
	final ImptRage owner;
	RageResponseListener(ImptRage _owner){
		owner = _owner;
	}
	@Override
	public void onResponse(JSONObject paramT) {
		JSONObject response = paramT;
		Log.d("管控阶段数据", response.toString());
		owner.dismissProgress();

		try {
			if (response.getString("success").equals("true")) {
				
				JSONObject data = response.getJSONObject("data");
				// Setting noMoreData here makes later RageClickListener taps skip createMenuView.
				if (data.length() <= 0) {
					owner.noMoreData = 1;
					owner.showEmpty(owner.getResources().getString(
							R.string.loading_nodata));
				} else {
					owner.titleText.setText(data.getString("nodeName"));
					owner.rageNumText.setText(data.getString("sectionNumber"));
					owner.taskNumText.setText(data.getString("planNumber"));
					owner.reportNumText.setText(data.getString("reportNumber"));
					owner.shenpiNumText.setText(data.getString("spNumber"));
					owner.documentNumText.setText(data.getString("docNumber"));
					
					
					JSONArray childrens = data.getJSONArray("childrens");
					SectionStatAdapter adapter = new SectionStatAdapter(owner, childrens, owner.handler);
					owner.listView.setAdapter(adapter);
					
					// RageItemClickListener indexes rages by row position minus one, so rages must
					// match the rows shown by the adapter.
					owner.rages = data.getJSONArray("childrens");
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
