/*
 * Calls finishWithResult("false") on any click, without the stored-standard check that
 * StandardSubmitClickListener makes.
 */
package com.cydenix.ui;

import android.view.View;

class StandardSubmitFalseClickListener implements View.OnClickListener {

    final Run_Standard activity;

    StandardSubmitFalseClickListener(
            Run_Standard tit) {
        this.activity = tit;
    }

    @Override
    public void onClick(View v) {
        activity.finishWithResult("false");
    }

}
