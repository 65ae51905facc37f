/*
 * Click listener that closes the choose screen by calling finish on its activity, whatever view
 * was clicked.
 */
package com.cydenix.ui;

import android.view.View;

class ChooseOkBackListener implements View.OnClickListener {
    final Zhihui_Detail_ChooseOk chooseActivity;

    ChooseOkBackListener(Zhihui_Detail_ChooseOk activity) {
        chooseActivity = activity;
    }

    @Override
    public void onClick(View v) {
        this.chooseActivity.finish();
    }
}
