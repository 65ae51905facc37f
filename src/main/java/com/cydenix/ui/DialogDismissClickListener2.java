/*
 * Click handler that closes the given dialog and does nothing else.
 */
package com.cydenix.ui;

import android.app.Dialog;
import android.view.View;

class DialogDismissClickListener2 implements View.OnClickListener {
    final UserClock clock;
    private final Dialog dialog;

    DialogDismissClickListener2(UserClock userclock, Dialog dialog1) {
        clock = userclock;
        dialog = dialog1;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
