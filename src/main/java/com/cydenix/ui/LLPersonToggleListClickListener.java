/*
 * Retries the colleague load from its no-data frame and shows the list again, unless the last
 * reply marked it empty with unusedTab 1.
 */
package com.cydenix.ui;

import android.view.View;

class LLPersonToggleListClickListener implements View.OnClickListener {
    final ChooseByLLPerson owner;

    LLPersonToggleListClickListener(ChooseByLLPerson chooseByLLPerson) {
        this.owner = chooseByLLPerson;
    }

    @Override
    public void onClick(View v) {
        if (owner.unusedTab != 1) {
            owner.loadPersons();
            owner.personListView.setVisibility(View.VISIBLE);
            owner.noDataPersonFrame.setVisibility(View.GONE);
        }
    }
}
