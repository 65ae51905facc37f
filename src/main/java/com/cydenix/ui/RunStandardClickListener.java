package com.cydenix.ui;

import android.content.Intent;
import android.view.View;

/**
 * Opens the Run_Standard screen under request code 22.
 */
class RunStandardClickListener implements View.OnClickListener {
    final SendTaskActivity owner;

    RunStandardClickListener(SendTaskActivity sendtaskactivity) {
        super();
        owner = sendtaskactivity;
    }

    public void onClick(View paramView) {
        Intent localIntent = new Intent(owner, Run_Standard.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // StandardFilesClickListener also uses code 22, so request code alone cannot tell their
        // results apart.
        owner.startActivityForResult(localIntent, 22);
    }
}
