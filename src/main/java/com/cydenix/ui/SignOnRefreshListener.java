/*
 * Click handler that passes control to SignOn's finishWithResult, which decides how the screen
 * closes.
 */
package com.cydenix.ui;

import android.view.View;

class SignOnRefreshListener implements View.OnClickListener {
    final SignOn signOn;

    SignOnRefreshListener(SignOn signOn) {
        this.signOn = signOn;
    }

    @Override
    public void onClick(View v) {
        signOn.finishWithResult();
    }
}
