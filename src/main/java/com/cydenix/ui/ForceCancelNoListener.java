/*
 * Dialog button owned by UpdateActivityUpdateClickListener whose onClick does nothing, so the
 * update screen stays as it is.
 */
package com.cydenix.ui;

import android.content.DialogInterface;

class ForceCancelNoListener implements android.content.DialogInterface.OnClickListener {
    final UpdateActivityUpdateClickListener owner;

    ForceCancelNoListener(UpdateActivityUpdateClickListener updateclicklistener) {
        owner = updateclicklistener;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
    }
}
