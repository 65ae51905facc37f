/*
 * Opens Run_Person with title 执行人 and type 5 for a result under request code 67.
 * FLAG_ACTIVITY_CLEAR_TOP reuses a Run_Person already on the back stack instead of stacking
 * another.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class RunPersonClickListener2 implements View.OnClickListener {

    private final TransmitTask transmitTask;

    RunPersonClickListener2(TransmitTask transmitTask) {
        this.transmitTask = transmitTask;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(transmitTask, Run_Person.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle b = new Bundle();
        b.putString("title", "执行人");
        b.putString("type", "5");
        intent.putExtras(b);

        transmitTask.startActivityForResult(intent, 67);
    }
}
