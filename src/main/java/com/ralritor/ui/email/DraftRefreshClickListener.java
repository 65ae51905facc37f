/*
 * Click handler that closes the draft detail screen through finishWithResult, without setting
 * dealResult first.
 */
package com.ralritor.ui.email;

import android.view.View;

class DraftRefreshClickListener implements View.OnClickListener {
    final EmailDraftDetail owner;

    DraftRefreshClickListener(EmailDraftDetail owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.finishWithResult();
    }
}
