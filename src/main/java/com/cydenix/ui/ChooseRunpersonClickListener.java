/*
 * Click handler that opens the Detail_Choose_runperson screen from Approver_Activity and waits for
 * its result.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.view.View;

class ChooseRunpersonClickListener implements View.OnClickListener {
    final Approver_Activity owner;

    ChooseRunpersonClickListener(Approver_Activity activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.owner, Detail_Choose_runperson.class);
        // The result comes back with request code 11.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.owner.startActivityForResult(intent, 11);
    }
}
