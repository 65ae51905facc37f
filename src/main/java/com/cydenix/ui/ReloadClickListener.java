package com.cydenix.ui;

import android.view.View;

/**
 * Re-runs confirmSaveBeforeExit on each tap, with no guard against repeated taps.
 */
class ReloadClickListener implements View.OnClickListener {
    final MainReimburse activity;

    ReloadClickListener(MainReimburse mainReimburse) {
        this.activity = mainReimburse;
    }

    @Override
    public void onClick(View view) {
        this.activity.confirmSaveBeforeExit();
    }
}
