/*
 * Retry click for LL_Person: when selectedTab is not 1 it calls loadNearPersons, shows
 * nearListView and hides its empty-state layout.
 */
package com.cydenix.ui;

import android.view.View;

class PersonRetryClickListener implements View.OnClickListener {

    final LL_Person owner;

    PersonRetryClickListener(LL_Person owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.selectedTab != 1) {
            owner.loadNearPersons();

            owner.nearListView.setVisibility(View.VISIBLE);
            owner.nearEmptyLayout.setVisibility(View.GONE);
        }
    }

}
