/*
 * Click handler for the phone help dialog's OK button; it reaches Regist through the touch
 * listener and dismisses the activity's dialog.
 */
package com.cydenix.ui;

import android.view.View;

class RegistPhoneHelpDismissClick implements View.OnClickListener {
    final RegistPhoneHelpTouchListener touchListener;

    RegistPhoneHelpDismissClick(RegistPhoneHelpTouchListener touchListener) {
        this.touchListener = touchListener;
    }
    @Override
    public void onClick(View v) {
        touchListener.activity.dialog.dismiss();
    }
}
