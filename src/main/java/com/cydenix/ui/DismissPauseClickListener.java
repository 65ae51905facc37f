/*
 * Click handler that closes the given dialog and then pauses the map view held by UserClock.
 */
package com.cydenix.ui;

import android.app.Dialog;
import android.view.View;

class DismissPauseClickListener implements View.OnClickListener {
    DismissPauseClickListener(UserClock userclock, Dialog dialog1) {
        clock = userclock;
        dialog = dialog1;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        clock.mapView.onPause();
    }

    private final Dialog dialog;
    final UserClock clock;
}
