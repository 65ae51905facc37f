/*
 * Back-button click handler that ends LocalFileListActivity through finishWithResult, which
 * returns result code 16.
 */
package com.cydenix.ui;

import android.view.View;

class LocalBackClickListener implements View.OnClickListener {
    LocalBackClickListener(LocalFileListActivity localfilelistactivity) {
        activity = localfilelistactivity;
    }

    @Override
    public void onClick(View view) {
        activity.finishWithResult();
    }

    final LocalFileListActivity activity;
}
