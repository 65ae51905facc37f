/*
 * Dialog button built by InstallClickListener that calls UpdateActivity.closeWithResult with 1,
 * where ForceCancelYesListener passes 0.
 */
package com.cydenix.ui;

import android.content.DialogInterface;

class DownloadNoListener implements android.content.DialogInterface.OnClickListener {
    final InstallClickListener owner;

    DownloadNoListener(InstallClickListener installclicklistener) {
        owner = installclicklistener;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        owner.owner.closeWithResult(1);
    }
}
