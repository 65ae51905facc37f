/*
 * Cancel handler wired by ResultDialog.showDialog; it dismisses that dialog's AlertDialog and
 * opens no other screen.
 */
package com.ralritor.flows;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final ResultDialog owner;

    CancelClickListener(ResultDialog rd) {
        owner = rd;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
    }
}
