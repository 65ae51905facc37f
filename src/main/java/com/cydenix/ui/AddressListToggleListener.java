/*
 * Clicking reloads nearby contacts, then shows their list and hides the no-data frame, but only
 * when nearPage is not 1; when it is 1 the click does nothing.
 */
package com.cydenix.ui;

import android.view.View;

class AddressListToggleListener implements View.OnClickListener {
	final AddressList list;

	AddressListToggleListener(AddressList list) {
		this.list = list;
	}

	@Override
	public void onClick(View v) {
		if (list.nearPage != 1) {
			list.loadNearContacts();
			list.nearListView.setVisibility(View.VISIBLE);
			list.nearNoDataFrame.setVisibility(View.GONE);
		}
	}
}
