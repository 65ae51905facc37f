/*
 * Passes 0 to the activity's setSearchMode on click; the search button passes 1 before it
 * searches.
 */
package com.cydenix.ui;

import android.view.View;

class RefreshListClickListener implements View.OnClickListener {

    final ImportentControlActivity activity;

    RefreshListClickListener(ImportentControlActivity importantControlActivity) {
        this.activity = importantControlActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.setSearchMode(0);
    }
}
