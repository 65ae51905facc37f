/*
 * Tap handler on the appeal screen. Unless noDataFlag is 1, it reloads the detail through
 * loadDetail() and hides the no-data view; while the flag is 1, taps do nothing.
 */
package com.cydenix.ui;

import android.view.View;

class ToggleDetailListener implements View.OnClickListener {
    final SignOnShenSu signOnShenSu;

    ToggleDetailListener(SignOnShenSu signOnShenSu) {
        this.signOnShenSu = signOnShenSu;
    }

    @Override
    public void onClick(View v) {
        if (signOnShenSu.noDataFlag != 1) {
            signOnShenSu.loadDetail();
            signOnShenSu.noDataView.setVisibility(View.GONE);
        }
    }
}
