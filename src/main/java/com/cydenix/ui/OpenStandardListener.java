/*
 * Opens the Run_Standard screen for a result. CLEAR_TOP reuses an existing instance on the back
 * stack instead of creating another one.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.view.View;

class OpenStandardListener implements View.OnClickListener {
    final SendTask task;

    OpenStandardListener(SendTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        // Request code 22 marks this result in onActivityResult.
        Intent selectIntent = new Intent(this.task, Run_Standard.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.task.startActivityForResult(selectIntent, 22);
    }
}
