/*
 * Opens ChooseCompanyType_Detail with request code 11 when a tapped company row has a non-empty id
 * and haveChildren equal to "true". The row's id is passed as parentId.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import org.json.JSONException;
import org.json.JSONObject;

class ChooseCompanyTypeItemClick implements AdapterView.OnItemClickListener {
	final ChooseCompanyType owner;

	ChooseCompanyTypeItemClick(ChooseCompanyType owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (this.owner.companyList.getCount() > 0) {
			try {
				// Rows are offset by one against companies, so position 1 reads index 0. An index
				// outside the array throws a JSONException, which is caught below and only
				// printed.
				final JSONObject item = this.owner.companies.getJSONObject(position - 1);
				final String haveChildren = item.getString("haveChildren");
				final String itemId = item.getString("id");
				Log.i("parentId", String.valueOf(itemId) + "," + String.valueOf(position));
				if (!itemId.equals("") && haveChildren.equals("true")) {
					final Bundle bd = new Bundle();
					bd.putString("parentId", itemId);
					final Intent intent = new Intent(this.owner, ChooseCompanyType_Detail.class);
					intent.putExtras(bd);
					this.owner.startActivityForResult(intent, 11);
				}
			} catch (final JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
