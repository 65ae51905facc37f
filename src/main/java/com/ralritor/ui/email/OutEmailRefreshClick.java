/*
 * Closes OutEmailUser through finishWithResult on click, the same action OutEmailReloadClick
 * takes.
 */
package com.ralritor.ui.email;

import android.view.View;

class OutEmailRefreshClick implements View.OnClickListener {

    private final OutEmailUser user;

    OutEmailRefreshClick(OutEmailUser user) {
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        user.finishWithResult();
    }
}
