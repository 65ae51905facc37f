/*
 * Network-failure handler for AddressList's request: it hides the progress indicator first, then
 * shows the department empty view carrying the load-failed string from resources.
 */
package com.cydenix.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralritor.R;

class AddressErrorListener implements Response.ErrorListener {
    final AddressList addressList;

    AddressErrorListener(AddressList addressList) {
        this.addressList = addressList;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        addressList.dismissProgress();
        addressList.showDeptEmpty(addressList.getResources().getString(R.string.loading_failed));
    }
}
