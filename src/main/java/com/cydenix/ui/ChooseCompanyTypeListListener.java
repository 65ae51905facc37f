/*
 * Stores the response's data array in companies and shows it through showCompanies. An empty array
 * turns pull-to-load off and shows the no-data text. A server failure or a JSON error turns
 * pull-to-load back on and shows a toast.
 */
package com.cydenix.ui;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.ralritor.R;

import org.json.JSONException;
import org.json.JSONObject;

class ChooseCompanyTypeListListener implements Response.Listener<JSONObject> {
	final ChooseCompanyType owner;

	ChooseCompanyTypeListListener(ChooseCompanyType owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(JSONObject response) {
		this.owner.dismissProgress();
		Log.e("ChooseCompanyType", response.toString());
		try {
			final String success = response.getString("success");
			if (success.equals("true")) {
				this.owner.companies = response.getJSONArray("data");
				if (this.owner.companies.length() <= 0) {
					this.owner.companyList.setPullLoadEnable(false);
					// With emptyState at 1, ChooseCompanyTypeToggleClick ignores clicks, so the
					// empty list is not requested again from there.
					this.owner.emptyState = 1;
					ChooseCompanyType.showNoData(this.owner, this.owner.getResources().getString(R.string.loading_nodata));
				} else {
					ChooseCompanyType.showCompanies(this.owner, this.owner.companies);
				}
			} else {
				this.owner.companyList.setPullLoadEnable(true);
				this.owner.showToast(response.getString("message"), Toast.LENGTH_SHORT);
			}
		} catch (final JSONException e) {
			e.printStackTrace();
			this.owner.companyList.setPullLoadEnable(true);
			this.owner.showToast("查询数据失败，请联系管理员!", Toast.LENGTH_LONG);
		}
	}
}
