/*
 * Toggles the up user as the approver. Selecting shows the check image and sets selectedUserId to
 * searchText. Deselecting hides the image and clears the id.
 */
package com.cydenix.ui;

import android.view.View;

class ToggleUpUserClickListener implements View.OnClickListener {
    final SendTaskTo_HLevel level;

    ToggleUpUserClickListener(SendTaskTo_HLevel activity) {
        this.level = activity;
    }

    @Override
    public void onClick(View v) {
        this.level.loaded = !this.level.loaded;
        if (this.level.loaded) {
            this.level.chooseImage.setVisibility(View.VISIBLE);
            // searchText holds the upUserId stored by UserListResponseListener2.
            this.level.selectedUserId = this.level.searchText;
            // one approver: the person list's tick moves to the up user
            if (this.level.nearAdapter != null)
                this.level.nearAdapter.syncChecked(this.level.selectedUserId);
            return;
        }
        this.level.chooseImage.setVisibility(View.GONE);
        // With an empty id, ApproverClickListener refuses to finish and asks for a choice.
        this.level.selectedUserId = "";
    }
}
