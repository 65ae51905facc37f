package com.cydenix.ui;

import android.content.Intent;
import android.view.View;

/**
 * Opens the control picker; its result comes back under request code 78.
 */
class ImportControlListener implements View.OnClickListener {
    final TransmitTask owner;

    ImportControlListener(TransmitTask transmittask) {
        owner = transmittask;
    }

    public void onClick(View view) {
        // FLAG_ACTIVITY_CLEAR_TOP: activities above an existing instance of the
        // picker are cleared.
        Intent intent = (new Intent(owner, ChooseImportControl.class)).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        owner.startActivityForResult(intent, 78);
    }
}
