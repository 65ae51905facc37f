/*
 * Handles a failed contacts request for AddressList. It hides the progress indicator, then shows
 * the empty-list view with the loading-failed text.
 */
package com.cydenix.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralritor.R;

/**
 * 加载通讯录信息失败
 */
class AddressListErrorListener implements Response.ErrorListener {
	
	final AddressList addressList;
	
	AddressListErrorListener(AddressList addressList) {
		this.addressList = addressList;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		addressList.dismissProgress();
		
		addressList.showPersonEmpty(addressList.getResources().getString(R.string.loading_failed));
	}
}
