package com.cydenix.ui;

import android.content.Intent;
import android.view.View;

/**
 * Opens the standard file list under request code 22.
 */
class StandardFilesClickListener implements View.OnClickListener {
    final SendTaskActivity owner;

    StandardFilesClickListener(SendTaskActivity sendtaskactivity) {
        super();
        owner = sendtaskactivity;
    }

    public void onClick(View paramView) {
        Intent localIntent = new Intent(owner, StandardFileLists.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // RunStandardClickListener also uses code 22, so request code alone cannot tell their
        // results apart.
        owner.startActivityForResult(localIntent, 22);
    }
}
