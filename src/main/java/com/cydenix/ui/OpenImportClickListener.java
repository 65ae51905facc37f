/*
 * Opens ChooseImportControl and waits for its result. FLAG_ACTIVITY_CLEAR_TOP brings back an
 * existing instance on the back stack by closing the activities above it, rather than stacking a
 * duplicate.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.view.View;

class OpenImportClickListener implements View.OnClickListener {
    final SendTask task;

    OpenImportClickListener(SendTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        // Request code 78 marks this result in onActivityResult.
        Intent intent = new Intent(this.task, ChooseImportControl.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.task.startActivityForResult(intent, 78);
    }
}
