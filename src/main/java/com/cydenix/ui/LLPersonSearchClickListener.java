/*
 * Returns from the executor picker with an empty string instead of the "2" category sent on
 * confirm.
 */
package com.cydenix.ui;

import android.view.View;

class LLPersonSearchClickListener implements View.OnClickListener {
    final ChooseByLLPerson owner;

    LLPersonSearchClickListener(ChooseByLLPerson chooseByLLPerson) {
        this.owner = chooseByLLPerson;
    }

    @Override
    public void onClick(View v) {
        owner.returnResult("");
    }
}
