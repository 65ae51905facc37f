/*
 * Opens the CostNature screen on tap with request code 76. Its result comes back to MainReimburse
 * through the activity result callback, matched by that code.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.view.View;

class CostNatureClickListener implements View.OnClickListener {
    final MainReimburse activity;

    CostNatureClickListener(MainReimburse mainReimburse) {
        this.activity = mainReimburse;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, CostNature.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.activity.startActivityForResult(intent, 76);
    }
}
