/*
 * Calls loadAllUsers and shows userListView over its empty frame, unless loadState is 1, the value
 * set when the user list came back empty.
 */
package com.cydenix.ui;

import android.view.View;

class PersonShowListClickListener implements View.OnClickListener {

    final Run_Person activity;

    PersonShowListClickListener(
            Run_Person tit) {
        this.activity = tit;
    }

    @Override
    public void onClick(View v) {
        if (activity.loadState == 1) {
            return;
        }
        activity.loadAllUsers();
        activity.userListView.setVisibility(View.VISIBLE);
        activity.userEmptyFrame.setVisibility(View.GONE);
    }

}
