/*
 * Reloads the person list on click unless selectedCount is 1, which SortedListResponseListener
 * sets when the server returned no people.
 */
package com.cydenix.ui;

import android.view.View;

class ShowListClickListener2 implements View.OnClickListener {
    final SendTaskTo_HLevel level;

    ShowListClickListener2(SendTaskTo_HLevel activity) {
        this.level = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.level.selectedCount != 1) {
            this.level.loadPersonList();
            this.level.personListView.setVisibility(View.VISIBLE);
            this.level.personEmptyLayout.setVisibility(View.GONE);
        }
    }
}
