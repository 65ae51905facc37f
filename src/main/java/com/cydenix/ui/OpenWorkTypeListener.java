/*
 * Opens the Work_Type chooser with request code 11.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.view.View;

class OpenWorkTypeListener implements View.OnClickListener {
    final SendTask task;

    OpenWorkTypeListener(SendTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        // The previous id is dropped as soon as the chooser opens, before any new choice comes
        // back.
        this.task.workTypeId = "";
        Intent intent = new Intent(this.task, Work_Type.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.task.startActivityForResult(intent, 11);
    }
}
