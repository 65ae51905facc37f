/*
 * Opens Detail_Choose_runperson_Condition with FLAG_ACTIVITY_CLEAR_TOP and request code 11. The
 * result comes back to the owner's onActivityResult tagged with that code.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.view.View;

class LLPersonDetailOpenClickListener implements View.OnClickListener {
    final ChooseByLLPerson owner;

    LLPersonDetailOpenClickListener(ChooseByLLPerson chooseByLLPerson) {
        this.owner = chooseByLLPerson;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner,
                Detail_Choose_runperson_Condition.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        owner.startActivityForResult(intent, 11);
    }
}
