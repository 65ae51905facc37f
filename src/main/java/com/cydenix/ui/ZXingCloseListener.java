/*
 * Close button that finishes the QR code screen on any click of its view.
 */
package com.cydenix.ui;

import android.view.View;

class ZXingCloseListener implements View.OnClickListener {
    final ZXingDownLoad zxingActivity;

    ZXingCloseListener(ZXingDownLoad activity) {
        zxingActivity = activity;
    }

    @Override
    public void onClick(View v) {
        this.zxingActivity.finish();
    }
}
