/*
 * Refresh button on the exception screen. Every tap re-sends the request through
 * submitException(), without the noDataState check that DetailToggleListener makes.
 */
package com.cydenix.ui;

import android.view.View;

class ExceptionRefreshListener implements View.OnClickListener {
    final SignOnException signOnException;

    ExceptionRefreshListener(SignOnException signOnException) {
        this.signOnException = signOnException;
    }

    @Override
    public void onClick(View v) {
        signOnException.submitException();
    }
}
