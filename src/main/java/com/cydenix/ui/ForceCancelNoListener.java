package com.cydenix.ui;

import android.content.DialogInterface;

/**
 * Declining leaves the update screen as it is.
 */
class ForceCancelNoListener implements android.content.DialogInterface.OnClickListener {
    final UpdateClickListener owner;

    ForceCancelNoListener(UpdateClickListener updateclicklistener) {
        owner = updateclicklistener;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
    }
}
