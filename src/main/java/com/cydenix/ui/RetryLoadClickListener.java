/*
 * Goes back to tab 0 and reloads the near list. It marks the list loaded and shows the list view
 * instead of its empty state before the request starts.
 */
package com.cydenix.ui;

import android.view.View;

class RetryLoadClickListener implements View.OnClickListener {
    final SendTaskTo_HLevel level;

    RetryLoadClickListener(SendTaskTo_HLevel activity) {
        this.level = activity;
    }

    @Override
    public void onClick(View v) {
        this.level.selectTab(0);
        this.level.nearLoaded = true;
        this.level.tabIndex = 0;
        // The list is shown before loading, so an error can still replace it with a new empty
        // state.
        this.level.nearEmptyLayout.setVisibility(View.GONE);
        this.level.nearListView.setVisibility(View.VISIBLE);
        this.level.loadNearPeople();
    }
}
