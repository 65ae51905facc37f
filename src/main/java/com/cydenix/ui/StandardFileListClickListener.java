/*
 * Opens StandardFileLists for a result under request code 22, the same code
 * RunStandardClickListener2 uses for Run_Standard; FLAG_ACTIVITY_CLEAR_TOP reuses an existing
 * instance.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.view.View;

class StandardFileListClickListener implements View.OnClickListener {

    private final TransmitTask transmitTask;

    StandardFileListClickListener(TransmitTask transmitTask) {
        this.transmitTask = transmitTask;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(transmitTask, StandardFileLists.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        transmitTask.startActivityForResult(intent, 22);
    }
}
