/*
 * Close-button listener that finishes the choose activity on any click, the same as the back
 * listener.
 */
package com.cydenix.ui;

import android.view.View;

class ChooseOkCloseListener implements View.OnClickListener {
    final Zhihui_Detail_ChooseOk chooseActivity;

    ChooseOkCloseListener(Zhihui_Detail_ChooseOk activity) {
        chooseActivity = activity;
    }

    @Override
    public void onClick(View v) {
        this.chooseActivity.finish();
    }
}
