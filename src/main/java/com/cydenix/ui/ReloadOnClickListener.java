/*
 * Retries the QueQin request the same way: it hides the no-data frame and calls requestQinInfo,
 * unless an empty answer has set noDataFlag to 1.
 */
package com.cydenix.ui;

import android.view.View;

class ReloadOnClickListener implements View.OnClickListener {
    final QueQin queQin;

    ReloadOnClickListener(QueQin queQin) {
        this.queQin = queQin;
    }

    @Override
    public void onClick(View v) {
        if (queQin.noDataFlag != 1) {
            queQin.noDataFrame.setVisibility(View.GONE);
            queQin.requestQinInfo();
        }
    }
}
