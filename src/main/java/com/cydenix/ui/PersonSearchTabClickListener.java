/*
 * Switches Run_Person to its second tab; only while userListView has no rows does it reset
 * loadState to 0, which re-enables the show-list button, show the list over its empty frame and
 * call loadAllUsers.
 */
package com.cydenix.ui;

import android.view.View;

class PersonSearchTabClickListener implements View.OnClickListener {

    final Run_Person activity;

    PersonSearchTabClickListener(
            Run_Person tit) {
        this.activity = tit;
    }

    @Override
    public void onClick(View v) {
        activity.selectTab(1);
        if (activity.userListView.getCount() <= 0) {
            activity.loadState = 0;
            activity.userListView.setVisibility(View.VISIBLE);
            activity.userEmptyFrame.setVisibility(View.GONE);
            activity.loadAllUsers();
        }
    }

}
