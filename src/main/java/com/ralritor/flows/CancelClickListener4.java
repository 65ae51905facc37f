/*
 * Cancel handler wired by ResultDialog4.showDialog; it dismisses that dialog's AlertDialog and
 * opens no other screen.
 */
package com.ralritor.flows;

import android.view.View;

class CancelClickListener4 implements View.OnClickListener {

    final ResultDialog4 owner;

    CancelClickListener4(ResultDialog4 rd) {
        owner = rd;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
    }
}
