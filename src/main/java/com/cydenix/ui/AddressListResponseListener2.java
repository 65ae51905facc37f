/*
 * Turns a successful contacts reply into AddressList's person list. When success is "true" and
 * data is non-empty, it parses, sorts and binds the rows. Otherwise it shows an empty message or
 * the server's message.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.ralritor.R;

import com.adapter.ContactAdapter;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通讯录查询成功
 */
class AddressListResponseListener2 implements Response.Listener<JSONObject> {

	final AddressList addressList;

	AddressListResponseListener2(AddressList addressList) {
		this.addressList = addressList;
	}

	public void loadAddresses(JSONObject response) {

		// 隐藏进度条
		addressList.dismissProgress();

		// A missing success, data or message key throws JSONException and lands in the catch,
		// which shows a generic toast.
		try {
			if (response.getString("success").equals("true")) {
				
				JSONArray items = response.getJSONArray("data");
				if (items.length() > 0) {
					addressList.personList = addressList.parseUsers(items);
					
					// The list is sorted before the adapter is built, so the rows appear in
					// personComparator order.
					Collections.sort(addressList.personList, addressList.personComparator);

					addressList.personAdapter = new ContactAdapter(
							addressList, addressList.personList);
					addressList.personListView.setAdapter(addressList.personAdapter);
				} else {

					addressList.personPage = 1;
					addressList.showPersonEmpty(addressList.getResources().getString(
							R.string.loading_nodata));
				}

			} else {
				addressList.showToast(response.getString("message"),
						Toast.LENGTH_SHORT);
			}

		} catch (JSONException e) {
			e.printStackTrace();

			addressList.showToast("查询数据失败，请联系管理员", Toast.LENGTH_SHORT);
		}
	}

	@Override
	public void onResponse(JSONObject response) {
		loadAddresses(response);
	}
}
