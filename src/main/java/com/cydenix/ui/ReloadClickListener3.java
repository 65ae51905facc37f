/*
 * Click handler that only calls finishWithResult on the detail screen, the same call made after a
 * successful delete or receipt.
 */
package com.cydenix.ui;

import android.view.View;

class ReloadClickListener3 implements View.OnClickListener {

    final OtherReimburseDetail detail;

    ReloadClickListener3(OtherReimburseDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        detail.finishWithResult();
    }
}
