/*
 * Handles a successful Volley reply for a company-type level: it closes the progress indicator,
 * then either stores and shows the "data" array, shows no-data text for an empty array, or toasts
 * the server's message.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.ralritor.R;

import org.json.JSONException;
import org.json.JSONObject;

class CompanyTypeDetailDataListener implements Response.Listener<JSONObject> {

	final ChooseCompanyType_Detail owner;

	CompanyTypeDetailDataListener(ChooseCompanyType_Detail owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(JSONObject object) {
		// Progress is dismissed before parsing so it also closes when the JSON turns out
		// malformed.
		owner.dismissProgress();
		try {
			if (object.getString("success").equals("true")) {
				// The array replaces owner.companies, which the item click listener later indexes
				// by tapped position.
				owner.companies = object.getJSONArray("data");
				if (owner.companies.length() <= 0) {
					owner.listView.setPullLoadEnable(true);
					owner.noMoreData = 1;
					owner.showNoData(owner.getResources().getString(R.string.loading_nodata));// 提示无更多数据
				} else {
					owner.showCompanyList(owner.companies);
				}
			} else {
				owner.showToast(object.getString("message"), Toast.LENGTH_SHORT);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			owner.showToast("查询数据失败，请联系管理员!", Toast.LENGTH_LONG);
		}
	}

}
