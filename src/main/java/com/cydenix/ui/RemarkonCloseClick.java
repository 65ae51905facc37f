/*
 * Click handler that closes Remarkon through the activity's finishWithResult instead of finish.
 */
package com.cydenix.ui;

import android.view.View;

class RemarkonCloseClick implements View.OnClickListener {
    final Remarkon activity;

    RemarkonCloseClick(Remarkon activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.finishWithResult();
    }
}
