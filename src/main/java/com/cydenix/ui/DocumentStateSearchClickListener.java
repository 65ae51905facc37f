/*
 * Returns from the approval-state picker with an empty string, where the confirm button passes the
 * defaultState category.
 */
package com.cydenix.ui;

import android.view.View;

class DocumentStateSearchClickListener implements View.OnClickListener {
    final ChooseByDocumentState owner;

    DocumentStateSearchClickListener(ChooseByDocumentState chooseByDocumentState) {
        this.owner = chooseByDocumentState;
    }

    @Override
    public void onClick(View v) {
        owner.returnResult("");
    }
}
