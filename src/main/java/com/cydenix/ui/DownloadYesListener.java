/*
 * Dialog button built by InstallClickListener. It keeps the update path read there and passes it
 * to UpdateActivity.startUpdate, the same call InstallClickListener makes directly on WIFI.
 */
package com.cydenix.ui;

import android.content.DialogInterface;

class DownloadYesListener implements android.content.DialogInterface.OnClickListener {
    final InstallClickListener owner;
    private final String updatePath;

    DownloadYesListener(InstallClickListener installclicklistener, String s) {
        super();
        owner = installclicklistener;
        updatePath = s;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        owner.owner.startUpdate(updatePath);
    }
}
