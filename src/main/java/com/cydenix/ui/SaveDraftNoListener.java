/*
 * Dialog handler on TransmitTask that dismisses the dialog and calls sendAndFinish directly,
 * without the request that SaveDraftYesListener sends.
 */
package com.cydenix.ui;

import android.content.DialogInterface;

class SaveDraftNoListener implements android.content.DialogInterface.OnClickListener {
    final TransmitTask owner;

    SaveDraftNoListener(TransmitTask transmittask) {
        owner = transmittask;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
        owner.sendAndFinish();
    }
}
