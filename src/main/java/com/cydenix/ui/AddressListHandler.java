/*
 * Handler bound to an AddressList that keeps its owner but adds nothing to the base Handler's
 * empty message handling.
 */
package com.cydenix.ui;

import android.os.Handler;
import android.os.Message;

class AddressListHandler extends Handler {
    final AddressList owner;

    AddressListHandler(AddressList owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
