/*
 * Opens WorkLoad for a result under request code 501. It passes the current workloadJson as
 * old_gzl, workloadDesc as unit_data and cleanUnitdata as 0, and uses FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class WorkLoadClickListener3 implements View.OnClickListener {

    private final TransmitTask transmitTask;

    WorkLoadClickListener3(TransmitTask transmitTask) {
        this.transmitTask = transmitTask;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(transmitTask, WorkLoad.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle b = new Bundle();
        b.putString("old_gzl", transmitTask.workloadJson);
        b.putString("unit_data", transmitTask.workloadDesc);
        b.putInt("cleanUnitdata", 0);
        intent.putExtras(b);
        transmitTask.startActivityForResult(intent, 501);
    }
}
