/*
 * Records the tapped row's id as currentParentId and, when the row's JSON reports children, asks
 * the owner to load the level beneath it.
 */
package com.cydenix.ui;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import org.json.JSONException;
import org.json.JSONObject;

class CompanyTypeDetailItemClickListener implements AdapterView.OnItemClickListener {

	final ChooseCompanyType_Detail owner;

	CompanyTypeDetailItemClickListener(ChooseCompanyType_Detail owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		if (owner.listView.getCount() > 0) {
			try {
				// Position is shifted by one, so position 1 reads companies index 0; an
				// out-of-range index throws JSONException, caught below.
				JSONObject object = owner.companies
						.getJSONObject(position - 1);
				String havechild = object.getString("haveChildren");// 判断有无下级标志
				String parentId = object.getString("id");
				owner.currentParentId = parentId;
				Log.i("parentId", parentId + "," + String.valueOf(position));
				// A row with an empty id or without children only updates currentParentId.
				if (!parentId.equals("") && havechild.equals("true")) {
					owner.loadCompanies(parentId);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}
