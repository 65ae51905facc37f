package com.cydenix.ui;

import android.view.View;

/**
 * Loads the near people list and shows it unless tabIndex is already 1.
 */
class ViewSwitchClickListener implements View.OnClickListener {
    final SendTaskTo_HLevel owner;

    ViewSwitchClickListener(SendTaskTo_HLevel sendtaskto_hlevel) {
        super();
        owner = sendtaskto_hlevel;
    }

    public void onClick(View paramView) {
        if (owner.tabIndex != 1) {
            owner.loadNearPeople();
            owner.nearListView.setVisibility(View.VISIBLE);
            owner.nearEmptyLayout.setVisibility(View.GONE);
        }
    }
}
