/*
 * On a click, dismisses the attach dialog, reaching it through the menu listener's outer activity
 * field dialog2.
 */
package com.cydenix.ui;

import android.view.View;

class CancelDialogClickListener2 implements View.OnClickListener {
    final AttachMenuClickListener outer;
    CancelDialogClickListener2(AttachMenuClickListener o) { this.outer = o; }

    @Override
    public void onClick(View v) {
        outer.outer.dialog2.dismiss();
    }
}
