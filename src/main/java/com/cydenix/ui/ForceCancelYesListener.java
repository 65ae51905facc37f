/*
 * Dialog button that calls UpdateActivity.closeWithResult with 0, unlike DownloadNoListener, which
 * passes 1.
 */
package com.cydenix.ui;

import android.content.DialogInterface;

class ForceCancelYesListener implements android.content.DialogInterface.OnClickListener {
    final UpdateActivityUpdateClickListener owner;

    ForceCancelYesListener(UpdateActivityUpdateClickListener updateclicklistener) {
        owner = updateclicklistener;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        owner.owner.closeWithResult(0);
    }
}
