/*
 * Clears workTypeId, then opens Work_Type for a result under request code 11 with
 * FLAG_ACTIVITY_CLEAR_TOP, so the previous id is discarded before any new choice is made.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.view.View;

class WorkTypeClickListener2 implements View.OnClickListener {

    private final TransmitTask transmitTask;

    WorkTypeClickListener2(TransmitTask transmitTask) {
        this.transmitTask = transmitTask;
    }

    @Override
    public void onClick(View view) {
        transmitTask.workTypeId = "";
        Intent intent = new Intent(transmitTask, Work_Type.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        transmitTask.startActivityForResult(intent, 11);
    }
}
