/*
 * Back-button click handler that ends AttachmentVideoListActivity through finishWithResult, so its
 * edited lists go back to the caller.
 */
package com.cydenix.ui;

import android.view.View;

class AttachmentBackClickListener implements View.OnClickListener {
    AttachmentBackClickListener(AttachmentVideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finishWithResult();
    }

    final AttachmentVideoListActivity activity;
}
