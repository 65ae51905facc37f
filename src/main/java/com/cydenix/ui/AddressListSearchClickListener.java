/*
 * Any click on the attached view makes the owning AddressList call returnResult with an empty
 * string.
 */
package com.cydenix.ui;

import android.view.View;

class AddressListSearchClickListener implements View.OnClickListener {

    final AddressList activity;

    AddressListSearchClickListener(
            AddressList tit) {
        this.activity = tit;
    }

    @Override
    public void onClick(View v) {
        activity.returnResult("");
    }

}
