/*
 * Opens ChooseImportControl from SendTempReport with request code 78, the same code
 * ImportControlClickListener4 uses on the other send screen.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.view.View;

class SendTempImportControlListener implements View.OnClickListener {
    final SendTempReport owner;

    SendTempImportControlListener(SendTempReport owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner, ChooseImportControl.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        owner.startActivityForResult(intent, 78);
    }
}
