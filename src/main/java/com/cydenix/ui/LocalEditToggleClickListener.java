/*
 * Toggles the local file list between edit and view mode; editButton's label is the only mode
 * flag, so a click reloads with the mode that label stands for and then swaps to the other label.
 */
package com.cydenix.ui;

import android.view.View;

class LocalEditToggleClickListener implements View.OnClickListener {

    LocalEditToggleClickListener(LocalFileListActivity localfilelistactivity) {
        activity = localfilelistactivity;
    }

    @Override
    public void onClick(View view) {
        if (activity.editButton.getText().toString().equals("\u7F16\u8F91")) {
            activity.loadFiles(true);
            activity.editButton.setText("\u53D6\u6D88");
            return;
        } else {
            activity.loadFiles(false);
            activity.editButton.setText("\u7F16\u8F91");
            return;
        }
    }

    final LocalFileListActivity activity;
}
