/*
 * Switches Email_CpyPerson to tab 2. Only when the person list has no rows yet does it reset
 * personCount, show the list over its empty frame, and run searchUsers to fill it.
 */
package com.ralritor.ui.email;

import android.view.View;

class FavoriteTabClickListener implements View.OnClickListener {
    final Email_CpyPerson owner;

    FavoriteTabClickListener(Email_CpyPerson owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.switchTab(2);
        if (this.owner.choosePersonListView.getCount() <= 0) {
            this.owner.personCount = 0;
            this.owner.choosePersonListView.setVisibility(View.VISIBLE);
            this.owner.personNoDataFrame.setVisibility(View.GONE);
            this.owner.searchUsers();
        }
    }
}
