/*
 * Resets the address list to its first tab and reloads nearby contacts when clicked. It shows the
 * near list, hides the department and person panels, sets needReload and sets nearPage back to 0
 * before calling loadNearContacts.
 */
package com.cydenix.ui;

import android.view.View;

class AddressListSearchListener implements View.OnClickListener {
	final AddressList addressList;

	AddressListSearchListener(AddressList activity) {
		this.addressList = activity;
	}

	@Override
	public void onClick(View v) {
		addressList.nearNoDataFrame.setVisibility(View.GONE);
		addressList.nearListView.setVisibility(View.VISIBLE);

		addressList.selectTab(0);
		addressList.nearLayout.setVisibility(View.VISIBLE);
		addressList.deptLayout.setVisibility(View.GONE);
		addressList.personLayout.setVisibility(View.GONE);

		addressList.needReload = true;
		addressList.nearPage = 0;

		addressList.nearNoDataFrame.setVisibility(View.GONE);
		addressList.nearListView.setVisibility(View.VISIBLE);
		addressList.loadNearContacts();
		addressList.nearListView.getCount();
	}

}
