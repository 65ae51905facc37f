/*
 * Reloads the departments on Receive_Person when the tab is clicked, showing the person list and
 * hiding its empty view. When personPage is 1, the tap is ignored.
 */
package com.cydenix.ui;

import android.view.View;

class SecondTabClickListener implements View.OnClickListener {
    final Receive_Person personActivity;

    SecondTabClickListener(Receive_Person personActivity) {
        this.personActivity = personActivity;
    }

    @Override
    public void onClick(View v) {
        if (personActivity.personPage != 1) {
            personActivity.loadDepartments();
            personActivity.choosePersonListView.setVisibility(View.VISIBLE);
            personActivity.personNoDataLayout.setVisibility(View.GONE);
        }
    }
}
