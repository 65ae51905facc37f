/*
 * Dismisses the Dialog passed in at construction when clicked; nothing on ClockMap is touched.
 */
package com.cydenix.ui;

import android.app.Dialog;
import android.view.View;

class DismissClickListener2 implements View.OnClickListener {
    final ClockMap clockMap;
    private final Dialog dialog;

    DismissClickListener2(ClockMap clockMap, Dialog dialog) {
        this.clockMap = clockMap;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
