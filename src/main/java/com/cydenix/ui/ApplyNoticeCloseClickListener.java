/*
 * Finishes the ApplyNotice activity when the view this listener is attached to is clicked.
 */
package com.cydenix.ui;

import android.view.View;

class ApplyNoticeCloseClickListener implements View.OnClickListener {
    final ApplyNotice owner;

    ApplyNoticeCloseClickListener(ApplyNotice owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.finish();
    }
}
