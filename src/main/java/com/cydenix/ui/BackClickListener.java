/*
 * Sends a click on the back control to the control-list activity's onBackPressed, so it acts like
 * the system back key.
 */
package com.cydenix.ui;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final ImportentControlActivity activity;

    BackClickListener(ImportentControlActivity importantControlActivity) {
        this.activity = importantControlActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
