/*
 * Tap handler for the recent-contacts empty panel: unless nearCount is 1, which
 * RecentPersonResponseListener sets when the server returned no contacts, it reloads and shows the
 * list.
 */
package com.ralritor.ui.email;

import android.view.View;

class PersonPanelClickListener implements View.OnClickListener {
    final Email_CpyPerson owner;

    PersonPanelClickListener(Email_CpyPerson owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (this.owner.nearCount != 1) {
            this.owner.loadNearContacts();
            this.owner.nearChooseListView.setVisibility(View.VISIBLE);
            this.owner.nearNoDataFrame.setVisibility(View.GONE);
        }
    }
}
