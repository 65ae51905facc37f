/*
 * Click handler that closes the QueQin screen via finishWithResult, handing its result back to the
 * caller.
 */
package com.cydenix.ui;

import android.view.View;

class RefreshClickListener3 implements View.OnClickListener {
    final QueQin queQin;

    RefreshClickListener3(QueQin queQin) {
        this.queQin = queQin;
    }

    @Override
    public void onClick(View v) {
        queQin.finishWithResult();
    }
}
