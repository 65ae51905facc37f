/*
 * Switches to tab 0 and reloads recent contacts on every click, whereas the other tabs load only
 * when empty. It sets needSync and runs syncAllCompanyCheck first, then resets nearCount so an
 * earlier empty result no longer blocks the panel.
 */
package com.ralritor.ui.email;

import android.view.View;

class RecentTabClickListener implements View.OnClickListener {
    final Email_CpyPerson owner;

    RecentTabClickListener(Email_CpyPerson owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.switchTab(0);
        this.owner.needSync = true;
        this.owner.syncAllCompanyCheck();
        this.owner.nearCount = 0;
        this.owner.nearNoDataFrame.setVisibility(View.GONE);
        this.owner.nearChooseListView.setVisibility(View.VISIBLE);
        this.owner.loadNearContacts();
    }
}
