/*
 * Opens Run_Standard for a result returned to TransmitTask under request code 22, the same code
 * StandardFileListClickListener uses.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.view.View;

class RunStandardClickListener2 implements View.OnClickListener {

    private final TransmitTask transmitTask;

    RunStandardClickListener2(TransmitTask transmitTask) {
        this.transmitTask = transmitTask;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(transmitTask, Run_Standard.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        transmitTask.startActivityForResult(intent, 22);
    }
}
