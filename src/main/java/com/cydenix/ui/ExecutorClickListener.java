package com.cydenix.ui;

import android.view.View;

/**
 * Finishes the screen with no user id.
 */
class ExecutorClickListener implements View.OnClickListener {
    final SendTaskTo_HLevel owner;
    ExecutorClickListener(SendTaskTo_HLevel sendtaskto_hlevel) {
        super();
        owner = sendtaskto_hlevel;
    }

    public void onClick(View paramView) {
        owner.finishWithUser("");
    }
}
