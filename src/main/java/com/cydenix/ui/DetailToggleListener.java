/*
 * Tap handler on the exception screen's no-data view. Taps are ignored while noDataState is 1,
 * which an empty server reply sets; otherwise it re-requests the data and hides the view.
 */
package com.cydenix.ui;

import android.view.View;

class DetailToggleListener implements View.OnClickListener {
    final SignOnException signOnException;

    DetailToggleListener(SignOnException signOnException) {
        this.signOnException = signOnException;
    }

    @Override
    public void onClick(View v) {
        if (signOnException.noDataState != 1) {
            signOnException.submitException();
            signOnException.noDataView.setVisibility(View.GONE);
        }
    }
}
