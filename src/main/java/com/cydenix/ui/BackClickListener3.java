/*
 * Sends the back button on the temporary-report screen to the activity's save-draft check instead
 * of closing the screen directly.
 */
package com.cydenix.ui;

import android.view.View;

class BackClickListener3 implements View.OnClickListener {
    final SendTempReportActivity activity;
    BackClickListener3(SendTempReportActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.confirmSaveBeforeExit();
    }
}
