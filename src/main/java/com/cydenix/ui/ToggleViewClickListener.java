/*
 * On a click, when AddressList's personPage is not 1, loads the persons, shows the person list and
 * hides the no-data frame.
 */
package com.cydenix.ui;

import android.view.View;

class ToggleViewClickListener implements View.OnClickListener {
    final AddressList outer;
    ToggleViewClickListener(AddressList o) { this.outer = o; }

    @Override
    public void onClick(View v) {

        if(outer.personPage != 1) {
            outer.loadPersons();
            outer.personListView.setVisibility(View.VISIBLE);
            outer.personNoDataFrame.setVisibility(View.GONE);
        }
    }
}
