/*
 * A click closes the mail screen through finishWithResult; nothing is reloaded here.
 */
package com.ralritor.ui.email;

import android.view.View;

class EmailDetailRefreshClickListener implements View.OnClickListener {
    final EmailDetail owner;

    EmailDetailRefreshClickListener(EmailDetail t) {
        this.owner = t;
    }

    @Override
    public void onClick(View v) {
        this.owner.finishWithResult();
    }
}
