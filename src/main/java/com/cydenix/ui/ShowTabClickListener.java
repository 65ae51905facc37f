/*
 * Switches to tab 1. Only when the person list is still empty does it reset selectedCount, show
 * the list view and request the people.
 */
package com.cydenix.ui;

import android.view.View;

class ShowTabClickListener implements View.OnClickListener {
    final SendTaskTo_HLevel level;

    ShowTabClickListener(SendTaskTo_HLevel activity) {
        this.level = activity;
    }

    @Override
    public void onClick(View v) {
        this.level.selectTab(1);
        // A list that already has rows keeps them and is not fetched again.
        if (this.level.personListView.getCount() <= 0) {
            this.level.selectedCount = 0;
            this.level.personListView.setVisibility(View.VISIBLE);
            this.level.personEmptyLayout.setVisibility(View.GONE);
            this.level.loadPersonList();
        }
    }
}
