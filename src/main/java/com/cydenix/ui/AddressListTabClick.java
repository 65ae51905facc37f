/*
 * Click handler that moves AddressList to its person tab by selecting tab 2, hiding the near and
 * department layouts and showing the person layout.
 */
package com.cydenix.ui;

import android.view.View;

class AddressListTabClick implements View.OnClickListener {
    final AddressList activity;

    AddressListTabClick(AddressList activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.selectTab(2);
        activity.nearLayout.setVisibility(View.GONE);
        activity.deptLayout.setVisibility(View.GONE);
        activity.personLayout.setVisibility(View.VISIBLE);
        // Persons load only when the list is empty, so rows already loaded stay on a revisit;
        // paging restarts at 0 before loadPersons runs.
        if (activity.personListView.getCount() <= 0) {
            activity.personPage = 0;
            activity.personListView.setVisibility(View.VISIBLE);
            activity.personNoDataFrame.setVisibility(View.GONE);
            activity.loadPersons();
        }
    }
}
