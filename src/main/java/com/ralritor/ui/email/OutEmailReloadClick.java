/*
 * Closes OutEmailUser through finishWithResult on click, the same action OutEmailRefreshClick
 * takes.
 */
package com.ralritor.ui.email;

import android.view.View;

class OutEmailReloadClick implements View.OnClickListener {

    private final OutEmailUser user;

    OutEmailReloadClick(OutEmailUser user) {
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        user.finishWithResult();
    }
}
